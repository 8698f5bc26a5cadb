package it.dalvara.android.welcome.model.sim.exception;

/**
 * A SIM field that does not have the length it must have; -1 stands for a missing value.
 */
public class SimImsiException extends Exception {

    public SimImsiException(String field, int length) {
        super("Invalid " + field + " length: " + length);
    }
}
