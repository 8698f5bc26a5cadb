package it.dalvara.mosaiclibrary.model.Profile;

import java.io.Serializable;

/**
 * Quick link to the subscription services.
 */
public class ServiziAbbonamento implements Serializable {
}
