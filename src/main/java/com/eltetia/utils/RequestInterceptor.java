/*
 * Decides whether an API request class is logged; contain returns true for any class, whatever the
 * fields hold.
 */
package com.eltetia.utils;

public class RequestInterceptor {
    private boolean logAllRequest = false;   //是否记录所有请求

    private Class[] filterRequestClass = new Class[]{};  //拦截的请求




    //包含指定的请求
    public boolean contain(Class apiClass){

        if (!logAllRequest){
            int length = filterRequestClass.length;
        }
        return  true;
    }

}
