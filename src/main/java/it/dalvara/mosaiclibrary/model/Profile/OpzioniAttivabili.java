package it.dalvara.mosaiclibrary.model.Profile;

import java.io.Serializable;

/**
 * Quick link to the options that can be activated.
 */
public class OpzioniAttivabili implements Serializable {
}
