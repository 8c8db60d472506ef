/*
 * Stand-in for the RongCloud IMKit 5.x interface IViewProviderListener: lets a message provider
 * report a click on part of its view back to the conversation screen (which ignores it here).
 */
package io.rong.imkit.widget.adapter;

public interface IViewProviderListener<T> {

    void onViewClick(int clickType, T data);
}
