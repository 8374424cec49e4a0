/*
 * Stand-in for the Geetol SDK's request callback (com.gtdev5.geetolsdk.mylibrary.callback). The
 * reply type T is read from the nearest subclass that names it (new BaseCallback<X>() {}), so that
 * Gson can parse the reply into it.
 */
package com.gtdev5.geetolsdk.mylibrary.callback;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

import okhttp3.Request;
import okhttp3.Response;

public abstract class BaseCallback<T> {
    /**
     * The type the reply is parsed into: the type argument given where BaseCallback is subclassed.
     */
    public final Type mType;

    public BaseCallback() {
        Type type = Object.class;
        for (Class<?> c = getClass(); c != BaseCallback.class; c = c.getSuperclass()) {
            Type parent = c.getGenericSuperclass();
            Type arg = parent instanceof ParameterizedType ? ((ParameterizedType) parent).getActualTypeArguments()[0] : null;
            if (arg instanceof Class || arg instanceof ParameterizedType) {
                type = arg;
                break;
            }
        }
        mType = type;
    }

    /**
     * Runs on the caller's thread before the request is sent.
     */
    public abstract void onRequestBefore();

    /**
     * The server could not be reached.
     */
    public abstract void onFailure(Request request, Exception e);

    public abstract void onSuccess(Response response, T t);

    /**
     * The server answered with an HTTP error, or with a reply that could not be read.
     */
    public abstract void onError(Response response, int errorCode, Exception e);
}
