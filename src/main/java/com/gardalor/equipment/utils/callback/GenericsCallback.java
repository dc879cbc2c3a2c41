/*
 * Parses an HTTP response body into T through the injected serializer, returning the raw text when
 * T is String.
 */
package com.gardalor.equipment.utils.callback;

import com.zhy.http.okhttp.callback.Callback;

import java.io.IOException;
import java.lang.reflect.ParameterizedType;

import okhttp3.Response;

/**
 * 描述：封装泛型回调
 */
public abstract class GenericsCallback<T> extends Callback<T> {
    IGenericsSerializator mGenericsSerializator;

    public GenericsCallback(IGenericsSerializator genericsSerializator)
    {
        mGenericsSerializator = genericsSerializator;
    }

    @Override
    public T parseNetworkResponse(Response response, int id) throws IOException {
        String string = response.body().string();
        // T is read from the generic superclass, so a callback must be a subclass that fixes T to
        // a plain class, as in new GenericsCallback<Foo>(s){...}.
        Class<T> clazz = (Class<T>) ((ParameterizedType) getClass().getGenericSuperclass()).getActualTypeArguments()[0];

        if (clazz == String.class)
        {
            return (T) string;
        }

        T bean = mGenericsSerializator.transform(string, clazz);
        return bean;
    }

}
