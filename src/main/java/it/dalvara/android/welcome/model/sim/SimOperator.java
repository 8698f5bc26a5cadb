package it.dalvara.android.welcome.model.sim;

/**
 * The SIM's operator: its display name and its id (MCC followed by MNC, such as "22288").
 */
public class SimOperator {

    private String name;
    private String id;

    public SimOperator(String name, String id) {
        this.name = name;
        this.id = id;
    }

    public String getId() {
        return id;
    }
}
