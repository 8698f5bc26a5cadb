package it.dalvara.mosaiclibrary.model.Profile;

import java.io.Serializable;

/**
 * Quick link to the offer.
 */
public class Offerta implements Serializable {
}
