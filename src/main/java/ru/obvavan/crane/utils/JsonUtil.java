/*
 * Converts JSON objects to and from Base64 text: encodeJson serializes and encodes, and decodeJson
 * reverses it, throwing JSONException when the decoded text is not a JSON object.
 */
package ru.obvavan.crane.utils;

import android.util.Base64;

import org.json.JSONException;
import org.json.JSONObject;

public class JsonUtil
{
    public static JSONObject decodeJson (String data) throws JSONException
    {
        byte[] decodedBytes = Base64.decode (data, Base64.DEFAULT);
        String decodedString = new String (decodedBytes);
        return new JSONObject (decodedString);
    }

    public static String encodeJson (JSONObject data) throws JSONException
    {
        byte[] encodedBytes = Base64.encode (data.toString ().getBytes (), Base64.DEFAULT);
        return new String (encodedBytes);
    }
}
