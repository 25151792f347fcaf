/*
 * Checks how Weights gives each compared field a weight and builds a vector with a slot per
 * comparator, or a single slot for an aggregated field, under a normalizer.
 */
package model;

import static org.junit.Assert.*;

import java.util.Arrays;

import config.Config;

import core.comparing.aggregators.IAggregator;
import core.comparing.comparators.IComparator;

import model.components.IField;

import org.junit.Test;

import utils.math.ENormalizer;

public class WeightsTest {

    private final IComparator cmp = new IComparator() {
    };

    private Config config() {
        Config config = new Config();
        // ID is a key and NOTE has no comparator, so neither counts; NAME has two comparators, and
        // CITY two merged by an aggregator.
        config.setFields(Arrays.<IField>asList(new Field("ID").setAsKey(true).addComparator(cmp),
                new Field("NAME").addComparator(cmp, cmp), new Field("NOTE"),
                new Field("CITY").addComparator(cmp, cmp).setAggregator(new IAggregator() {
                })));
        return config;
    }

    @Test
    public void defaultWeightsGiveOneToEachComparedField() {
        Config config = config();
        assertEquals(2, config.getWeights().fieldCount());
        assertEquals(0.5, config.getWeights().get("NAME"), 1e-6);
        assertEquals(0.5, config.getWeights().get("CITY"), 1e-6);
        // NAME's 0.5 splits over its two comparators as 0.25 each, while CITY's aggregator keeps
        // one slot of 0.5.
        assertEquals("[0.250, 0.250, 0.500]", config.getWeights().weights().toCompactString());
    }

    @Test
    public void weightsFollowTheFieldsOrderAndTheNormalizer() {
        Config config = config();
        Weights w = new Weights(config, ENormalizer.LINEAR).put("CITY", 3).put("NAME", 1);
        config.setWeights(w);
        assertSame(w, config.getWeights());
        assertEquals(0.75, w.get("CITY"), 1e-6);
        // LINEAR gives CITY 3/(3+1) = 0.75 and NAME 0.25, split as 0.125 per comparator.
        assertEquals("[0.125, 0.125, 0.750]", w.weights().toCompactString());
        w.setNormalizer(ENormalizer.QUADRATIC);
        // QUADRATIC squares first: 9/(9+1) = 0.9.
        assertEquals(0.9, w.get("CITY"), 1e-6);
        try {
            // NOTE is not compared, so get must throw.
            w.get("NOTE");
            fail();
        } catch (RuntimeException expected) {
        }
    }
}
