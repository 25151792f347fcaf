/*
 * Describes one field to compare: its name, the cleaners and comparators applied to it, its
 * aggregator, and key and ignore flags.
 */
package model.components;

import core.comparing.aggregators.IAggregator;
import core.comparing.comparators.IComparator;
import core.preprocessing.cleaning.ICleaner;

import java.util.List;

public interface IField {

	public String name();

	public List<IComparator> comparators();

	public List<ICleaner> cleaners();

	public IAggregator aggregator();

	public boolean isAKey();

	public boolean isToIgnore();
}
