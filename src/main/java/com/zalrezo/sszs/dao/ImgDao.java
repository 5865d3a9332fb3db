/*
 * Data access for ImgInfo records with String keys; it adds nothing to BaseOrmliteDao.
 */
package com.zalrezo.sszs.dao;

import com.zalrezo.sszs.bean.response.ImgInfo;
import com.zalrezo.sszs.tools.ormlite.BaseOrmliteDao;

import java.sql.SQLException;

public class ImgDao extends BaseOrmliteDao<ImgInfo, String> {
    public ImgDao() throws SQLException {
        super();
    }
}
