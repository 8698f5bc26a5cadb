package it.dalvara.mosaiclibrary.model.Profile;

import java.io.Serializable;

/**
 * Quick link to the automatic top-up.
 */
public class Autoricarica implements Serializable {
}
