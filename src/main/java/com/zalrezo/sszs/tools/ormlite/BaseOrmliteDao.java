/*
 * Generic ORMLite data-access base for one entity type T with primary key type Id. The constructor
 * resolves T from the subclass's generic declaration and fetches an ORMLite Dao for it from
 * DatabaseHelper. Every other method forwards to that Dao and passes SQLException on to the
 * caller.
 */
package com.zalrezo.sszs.tools.ormlite;

import com.zalrezo.sszs.application.BaseApplication;
import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.stmt.DeleteBuilder;
import com.j256.ormlite.stmt.PreparedDelete;
import com.j256.ormlite.stmt.PreparedUpdate;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.sql.SQLException;
import java.util.List;
import java.util.Map;

/**
 * ormlite基类
 *
 */
public class BaseOrmliteDao<T, Id> {

    public Dao<T, Id> daoOpe;
    public DatabaseHelper helper;

    /**
     * Only works from a subclass that fixes the type arguments. For example, a class declared as
     * extending BaseOrmliteDao<Foo, Long> yields Foo.class at index 0. Instantiating
     * BaseOrmliteDao directly makes the superclass Object, and the ParameterizedType cast throws
     * ClassCastException.
     */
    public BaseOrmliteDao() throws SQLException {
        helper = DatabaseHelper.getHelper(BaseApplication.getInstance());
        Class<T> entityClass;
        try {

            Type genType = getClass().getGenericSuperclass();
            // 为了得到泛型的class
            entityClass = (Class) ((ParameterizedType) genType)
                    .getActualTypeArguments()[0];
            daoOpe = helper.getDao(entityClass);
        } catch (SQLException e) {
            // The exception is rethrown after printing, so no instance exists with a null daoOpe.
            e.printStackTrace();
            // 交给调用方处理,不留下为null的daoOpe
            throw e;
        }
    }

    /***
     * 添加一个数据模型
     * @throws java.sql.SQLException
     */
    public int create(T object) throws SQLException {
        return daoOpe.create(object);
    }

    /**
     * 创建对象， 如果已存在;则不插入
     *
     * @throws SQLException
     */
    public T createIfNotExists(T object) throws SQLException {
        // ORMLite looks the object up by its id and inserts only when no row has that id,
        // returning the stored or new object.
        return daoOpe.createIfNotExists(object);
    }

    /***
     * 创建或更新数据
     * @param object 数据模型
     * @throws java.sql.SQLException
     */
    public Dao.CreateOrUpdateStatus createOrUpdate(T object) throws SQLException {
        // ORMLite updates the row when the object's id already exists and inserts otherwise. The
        // returned status says which happened and how many rows changed.
        return daoOpe.createOrUpdate(object);
    }

    /***
     * 通过主键删除数据
     * @param item 主键id
     * @throws java.sql.SQLException
     */
    public int deleteByKey(Id item) throws SQLException {
        return daoOpe.deleteById(item);
    }

    /***
     * 删除一条数据
     * @param item 数据模型
     * @throws java.sql.SQLException
     */
    public int deleteByObject(T item) throws SQLException {
        return daoOpe.delete(item);
    }

    /***
     * 根据PreparedDelete删除一条数据
     * @throws java.sql.SQLException
     */
    public int deletePrepared(PreparedDelete<T> deletePrepare) throws SQLException {
        return daoOpe.delete(deletePrepare);
    }

    /**
     * 清空数据
     *
     * @throws java.sql.SQLException
     */
    public int deleteAll() throws SQLException {
        // A delete builder with no where clause matches every row of the table. The return value
        // is the number of rows removed.
        DeleteBuilder builder = daoOpe.deleteBuilder();
        return builder.delete();
    }

    /***
     * 更新数据
     * @param object 数据模型
     * @throws java.sql.SQLException
     */
    public int update(T object) throws SQLException {
        return daoOpe.update(object);
    }

    /**
     * 更新数据
     *
     * @param object 数据模型
     * @return 更新的行
     * @throws SQLException
     */
    public int updateById(T object, Id id) throws SQLException {
        // ORMLite's updateId changes the id of the row that matches the object's current id to the
        // given id; other columns are not written.
        return daoOpe.updateId(object, id);
    }

    /**
     * 根据条件更新字段
     *
     * @throws SQLException
     */
    public int updateByCodition(String sql, String... values) throws SQLException {
        // Raw SQL whose ? placeholders are bound to values in order; returns the affected row
        // count.
        return daoOpe.updateRaw(sql, values);
    }

    /***
     * 根据PreparedUpdate更新一条数据
     * @throws java.sql.SQLException
     */
    public int updatePrepared(PreparedUpdate<T> updatePrepare) throws SQLException {
        return daoOpe.update(updatePrepare);
    }

    /**
     * 根据主键查询数据
     *
     * @throws SQLException
     */
    public T queryById(Id Id) throws SQLException {
        // Returns null when no row has that id.
        return daoOpe.queryForId(Id);
    }

    /***
     * 查询所有数据
     * @throws java.sql.SQLException
     */
    public List<T> queryForAll() throws SQLException {
        return daoOpe.queryForAll();
    }

    /**
     * 根据where条件筛选
     *
     * @throws SQLException
     */
    public List<T> queryByCondition(Map<String, Object> where) throws SQLException {
        // Map keys are column names; a row matches only when every listed column equals its value.
        return daoOpe.queryForFieldValues(where);
    }

}
