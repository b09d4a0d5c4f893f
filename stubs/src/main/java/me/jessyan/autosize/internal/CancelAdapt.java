// Stand-in for AutoSize's CancelAdapt marker (an Activity/Fragment not to be scaled).
package me.jessyan.autosize.internal;

public interface CancelAdapt {
}
