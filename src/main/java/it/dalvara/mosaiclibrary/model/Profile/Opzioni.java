package it.dalvara.mosaiclibrary.model.Profile;

import java.io.Serializable;

/**
 * Quick link to the options.
 */
public class Opzioni implements Serializable {
}
