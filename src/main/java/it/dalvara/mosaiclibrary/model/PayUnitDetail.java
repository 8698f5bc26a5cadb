package it.dalvara.mosaiclibrary.model;

import java.io.Serializable;

/**
 * One pay-unit detail of a threshold.
 */
public class PayUnitDetail implements Serializable {
}
