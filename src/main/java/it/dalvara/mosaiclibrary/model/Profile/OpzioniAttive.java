package it.dalvara.mosaiclibrary.model.Profile;

import java.io.Serializable;

/**
 * Quick link to the active options.
 */
public class OpzioniAttive implements Serializable {
}
