package it.dalvara.android.welcome.parser;

import com.google.gson.Gson;

/**
 * Reads JSON into the class named by className.
 */
public class Serializer {

    public Object read(String className, String json) throws ClassNotFoundException {
        return new Gson().fromJson(json, Class.forName(className));
    }
}
