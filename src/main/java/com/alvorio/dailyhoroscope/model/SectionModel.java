/*
 * An immutable holder fixed at construction and read through getters. The constructor takes
 * features third and subtitle last, so positional callers must follow that order. The features
 * list is kept by reference, not copied, so later changes to it show through getFeatures.
 */
package com.alvorio.dailyhoroscope.model;

import java.util.List;

/**
 * A section of the features screen: its name, title, subtitle and the feature lines it lists.
 */
public class SectionModel {
    private final String name;
    private final String title;
    private final List<String> features;
    private final String subtitle;

    public SectionModel(String name, String title, List<String> features, String subtitle) {
        this.name = name;
        this.title = title;
        this.features = features;
        this.subtitle = subtitle;
    }

    public String getName() {
        return name;
    }

    public String getTitle() {
        return title;
    }

    public List<String> getFeatures() {
        return features;
    }

    public String getSubtitle() {
        return subtitle;
    }
}
