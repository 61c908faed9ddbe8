package br.com.draroren.wfapp;

/**
 * Defines the plan used by default.
 */
public class PlanDefaults {
    /**
     * Shared by every caller, so changing it changes the default everywhere.
     */
    public static final Plan defaultPlan = Plan.FREE;
}
