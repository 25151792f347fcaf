/*
 * Configures one record field for matching: a name, a weight, key and ignore flags, an optional
 * aggregator, and lists of comparators and cleaners. Each setter returns this, so a field can be
 * built in one chained expression. Config and Weights skip key fields and fields without
 * comparators when they assign weights.
 */
package model;

import core.comparing.aggregators.IAggregator;
import core.comparing.comparators.IComparator;
import core.preprocessing.cleaning.ICleaner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import model.components.IField;

public class Field implements IField {
    
    private final String name;
    /**
     * Starts at 1 and is stored only here; the class has no getter for it, and only toString
     * prints it.
     */
    private double weight = 1;
    private boolean isAKey;
    private boolean isToIgnore;
    private IAggregator aggregator;
    private List<IComparator> comparators = new ArrayList<>();
    private List<ICleaner> cleaners = new ArrayList<>();
            
    public Field(String name) {
        this.name = name;
    }
    
    public Field setWeight(double weight) {
        this.weight = weight;
        return this;
    }
    
    public Field setAsKey(boolean isAKey) {
        this.isAKey = isAKey;
        return this;
    }
    
    public Field setToIgnore(boolean isToIgnore) {
        this.isToIgnore = isToIgnore;
        return this;
    }
    
    public Field addComparator(IComparator ... comparator) {
        // Appends in argument order and repeated calls add to the list; when the field has no
        // aggregator, each comparator adds one slot to the weight vector in Weights.weights().
        comparators.addAll(Arrays.asList(comparator));
        return this;
    }
    
    public Field addCleaner(ICleaner... cleaner) {
        cleaners.addAll(Arrays.asList(cleaner));
        return this;
    }
        
    /**
     * With an aggregator set, Weights gives the field one slot instead of one per comparator.
     */
    public Field setAggregator(IAggregator aggregator) {
        this.aggregator = aggregator;
        return this;
    }
    
    /**
     * Getters
     */
    @Override
    public String name()                    { return name; }
    @Override
    public List<IComparator> comparators()   { return comparators; }
    @Override
    public List<ICleaner> cleaners()           { return cleaners; }
    @Override
    public IAggregator aggregator()         { return aggregator; }
    @Override
    public boolean isAKey()                 { return isAKey; }
    @Override
    public boolean isToIgnore()                 { return isToIgnore; }
    
    /**
     * Same reflective dump as Column. An unset aggregator is written as null.
     */
    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        try {
            sb.append("[").append(getClass().getName()).append("]:{");
            for (java.lang.reflect.Field f : getClass().getDeclaredFields()) 
                sb.append(f.getName()).append(":'").append(String.valueOf(f.get(this))).append("', ");
            // Drops the final comma and space; the class declares fields, so the loop always
            // writes at least one entry.
            sb.setLength(sb.length()-2);
            sb.append("}");
        } catch (Exception e) {}
        return sb.toString();
    }
}
