package it.dalvara.mosaiclibrary.model.Profile;

import java.io.Serializable;

/**
 * Gift link of the profile's go links.
 */
public class Cadeaux implements Serializable {
}
