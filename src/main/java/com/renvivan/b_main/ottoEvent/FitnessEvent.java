package com.renvivan.b_main.ottoEvent;

/**
 * The videos tab's page now shown (its position among the tags), posted on the Otto AppBus.
 */
public class FitnessEvent {
    private int position;

    public FitnessEvent(int position) {
        this.position = position;
    }

    public int getPosition() {
        return position;
    }
}
