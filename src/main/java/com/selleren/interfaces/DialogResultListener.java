package com.selleren.interfaces;

/**
 * This is the interface for getting result from dialog
 */
public interface DialogResultListener {

    /**
     * This method will be triggered with the result of the dialog
     *
     * @param result the value is: POSITIVE, NEGATIVE, NEUTRAL
     */
    public void postAction(RESULT result);

    /**
     * GameManager.postAction maps POSITIVE to the main menu, NEUTRAL to the loading screen and
     * NEGATIVE to nothing.
     */
    public static enum RESULT{POSITIVE, NEGATIVE, NEUTRAL}
}
