package br.com.draroren.wfapp;

/**
 * Available plans.
 */
public enum Plan {
    /**
     * Declaration order fixes ordinal(), so reordering changes any ordinal values already stored.
     */
    FREE,
    PRO
}
