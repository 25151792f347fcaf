/*
 * Stores raw weights by field name in insertion order and hands out normalized values computed on
 * each request. get and toString normalize the whole map, and weights() spreads each field's
 * normalized weight over its similarity slots in config.fields() order. The normalizer can be
 * swapped at any time, and the next read uses the new one.
 */
package model;

import config.IConfig;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import model.components.IField;
import model.components.IWeights;

import utils.math.INormalizer;
import utils.math.IVector;
import utils.math.Vector;

public class Weights implements IWeights {
    private final IConfig config;
    private INormalizer normalizer;
    private final Map<String, Double> weights;
    
    public Weights(IConfig config, INormalizer normalizer) {
        this.config = config;
        this.weights = new LinkedHashMap<>();
        this.normalizer = normalizer;
    }

    @Override
    public int fieldCount() {
        return weights.size();
    }

    @Override
    public Double get(String fieldName) {
        // Checks the raw map first, so an unknown name, or a name mapped to null, gives a clear
        // error before any normalizing.
        if (weights.get(fieldName) == null)
            throw new RuntimeException("Field non trovato fra i weights. <fieldName = "+fieldName+">");
        
        // Normalizes every weight to read just one, so each call costs a full pass; the Float
        // result is widened to double.
        return normalizeWeights().get(fieldName).doubleValue();
    }

    public Weights put(String fieldName, double weight) {
        weights.put(fieldName, weight);
        return this;
    }
    
    public Weights setNormalizer(INormalizer nrm) {
        this.normalizer = nrm;
        return this;
    }
    
    @Override
    public IVector weights() {
        Map<String, Float> normWeights = normalizeWeights();
        
        List<Float> tmp = new ArrayList<>();
        for (IField f : config.fields()) {
            // Each field that passes this filter needs an entry in the map, because a missing name
            // gives null from normWeights.
            if (f.isAKey() || f.comparators()==null || f.comparators().isEmpty()) continue;
            int j;
            if (f.aggregator()!=null)
                j = 1;
            else
                j=f.comparators().size();
            // Example: normalized weight 0.6 with three comparators and no aggregator fills three
            // slots of 0.2; with an aggregator it fills one slot of 0.6.
            for (int i=0; i<j; i++)
                tmp.add( normWeights.get(f.name()) / j );
        }
        
        return new Vector( tmp.toArray( new Float[tmp.size()] ) );
    }
    
    // metodo di utility per normalizzare il vettore dei pesi
    private Map<String, Float> normalizeWeights() {
        Map<String, Float> normWeights = new LinkedHashMap<>(fieldCount());
        Float[] vec = new Float[fieldCount()];
        
        // costruisco il vettore dei pesi
        int i = 0;
        // Both loops walk the same LinkedHashMap order, so index i in the vector belongs to the
        // i-th entry in each loop.
        for ( Map.Entry<String, Double> e : weights.entrySet() )
            vec[i++] = e.getValue().floatValue();
        
        // normalizzo il vettore
        IVector normVec = normalizer.normalize(new Vector(vec));
        
        // ricostruisco la mappa dei pesi normalizzati
        i = 0;
        for ( Map.Entry<String, Double> e : weights.entrySet() )
            normWeights.put(e.getKey(), normVec.get(i++));
        
        return normWeights;
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("[").append(getClass().getName()).append("]:{");
        for ( Map.Entry<String, Float> e : normalizeWeights().entrySet() ) {
            sb.append("\r\n\t");
            sb.append(e.getKey()).append(": ").append(e.getValue());
            sb.append(",");
        } sb.setLength(sb.length()-1);
        sb.append("\r\n\r\n");
        sb.append("\tNORMALIZER: ").append(normalizer.toString());
        sb.append("\r\n");
        // Also prints the expanded slot vector, so toString needs config.fields() to be set.
        sb.append(weights().toString());
        sb.append("\r\n");
        sb.append("}\n");
        
        return sb.toString();
    }
}
