package it.dalvara.mosaiclibrary.model.W03Offer;

import java.io.Serializable;

/**
 * One charging rule of the offer.
 */
public class Tariffazione implements Serializable {
}
