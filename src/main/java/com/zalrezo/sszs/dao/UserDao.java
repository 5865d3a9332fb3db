/*
 * Data access for saved UserInfo accounts with String keys, which AccountActivity uses to list
 * accounts.
 */
package com.zalrezo.sszs.dao;

import com.zalrezo.sszs.bean.response.UserInfo;
import com.zalrezo.sszs.tools.ormlite.BaseOrmliteDao;

import java.sql.SQLException;

public class UserDao extends BaseOrmliteDao<UserInfo, String> {

    public UserDao() throws SQLException {
        super();
    }

}
