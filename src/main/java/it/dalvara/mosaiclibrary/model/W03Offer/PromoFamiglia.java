package it.dalvara.mosaiclibrary.model.W03Offer;

import java.io.Serializable;

/**
 * Family promotion of the offer.
 */
public class PromoFamiglia implements Serializable {
}
