/*
 * Holds the state of one step in an order-status sequence: a step count, flags for the current
 * step, the next step and the first and last positions, a text label and two ints. Setters update
 * the fields one at a time, and a same-named void method assigns all eight at once.
 */
package com.lab.testing.module.bean;

/**
 * 订单状态中间体
 */
public class OrderStatusBean {
    /**
     * Only the default constructor exists, so a new instance starts with stepCount 0, all four
     * flags false, text null and both ints 0.
     */
    private int stepCount;
    private boolean isCurrentComplete;
    private boolean isNextComplete;
    private boolean isFirstStep;
    private boolean isLastStep;
    private String text;
    private int backbgtrue;
    private int backbgfalse;
    // Plain method (not a constructor) that sets all fields at once
    public void OrderStatusBean(int stepCount, boolean isCurrentComplete, boolean isNextComplete, boolean isFirstStep, boolean isLastStep, String text, int backbgtrue, int backbgfalse) {
        // Has to be called on an object that already exists; each parameter goes to the field of
        // the same name, with no checks.
        this.stepCount = stepCount;
        this.isCurrentComplete = isCurrentComplete;
        this.isNextComplete = isNextComplete;
        this.isFirstStep = isFirstStep;
        this.isLastStep = isLastStep;
        this.text = text;
        this.backbgtrue = backbgtrue;
        this.backbgfalse = backbgfalse;
    }
    public int getStepCount() {
        return stepCount;
    }
    public void setStepCount(int stepCount) {
        this.stepCount = stepCount;
    }
    public boolean isCurrentComplete() {
        return isCurrentComplete;
    }

    /**
     * The setter drops the is prefix while the getter keeps it, the usual pairing for a boolean
     * property.
     */
    public void setCurrentComplete(boolean currentComplete) {
        isCurrentComplete = currentComplete;
    }
    public boolean isNextComplete() {
        return isNextComplete;
    }
    public void setNextComplete(boolean nextComplete) {
        isNextComplete = nextComplete;
    }
    public boolean isFirstStep() {
        return isFirstStep;
    }
    public void setFirstStep(boolean firstStep) {
        isFirstStep = firstStep;
    }
    public boolean isLastStep() {
        return isLastStep;
    }
    public void setLastStep(boolean lastStep) {
        isLastStep = lastStep;
    }
    public String getText() {
        return text;
    }
    public void setText(String text) {
        this.text = text;
    }
    /**
     * Both ints are stored and returned unchanged; the class never picks one of them based on the
     * flags.
     */
    public int getBackbgtrue() {
        return backbgtrue;
    }
    public void setBackbgtrue(int backbgtrue) {
        this.backbgtrue = backbgtrue;
    }
    public int getBackbgfalse() {
        return backbgfalse;
    }
    public void setBackbgfalse(int backbgfalse) {
        this.backbgfalse = backbgfalse;
    }
}
