package com.dravevel.mvvm.network;

/**
 * What the ViewModel launchers read of a reply wrapper, whatever its JSON shape. Java, so that a
 * Java wrapper's isSuccess() also reads as a Kotlin property.
 */
public interface IBaseResponse<T> {
    int code();

    String msg();

    T data();

    /**
     * Decides whether the launchers call success or error.
     */
    boolean isSuccess();
}
