package it.dalvara.mosaiclibrary.model.Profile;

import java.io.Serializable;

/**
 * One widget of the profile's home page.
 */
public class Widget implements Serializable {
}
