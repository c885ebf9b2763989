/*
 * Group chat user whose name is lower-cased before EaseUser receives it.
 */
package com.eltetia.groupchat.domain;

import com.eltetia.easeui.domain.EaseUser;

/**
 * chat user entity
 *
 */
public class RobotUser extends EaseUser {

    public RobotUser(String username){
    	super(username.toLowerCase());
    }

}
