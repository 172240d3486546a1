/*
 * Gives entity DAOs one ORMLite RuntimeExceptionDao per entity class, obtained from the open
 * helper on first use and kept in daoCache; every other method first calls getDao and then
 * forwards a single call to it. Two sets of forwarding methods exist: the untyped ones take Object
 * or raw types and cast to T without a check, while the typed ones keep T throughout. Because
 * RuntimeExceptionDao wraps SQLException in a RuntimeException, none of these methods declares a
 * checked exception.
 */
package db.dao;

import com.j256.ormlite.android.apptools.OrmLiteSqliteOpenHelper;
import com.j256.ormlite.dao.RuntimeExceptionDao;
import com.j256.ormlite.stmt.DeleteBuilder;
import com.j256.ormlite.stmt.PreparedDelete;
import com.j256.ormlite.stmt.PreparedQuery;
import com.j256.ormlite.stmt.PreparedUpdate;
import com.j256.ormlite.stmt.QueryBuilder;
import com.j256.ormlite.stmt.UpdateBuilder;
import com.j256.ormlite.support.ConnectionSource;

import java.util.Collection;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

public abstract class BaseDao<T> {
    public final OrmLiteSqliteOpenHelper helper;
    public final Class<T> entityClass;
    /**
     * Holds the RuntimeExceptionDao once getDao has created it; null means it has not been created
     * yet.
     */
    public final AtomicReference daoCache = new AtomicReference(null);

    public BaseDao(OrmLiteSqliteOpenHelper helper, Class<T> entityClass) {
        this.helper = helper;
        this.entityClass = entityClass;
    }

    /**
     * The cast to T is unchecked, so an argument of another class is not rejected at this point.
     */
    @SuppressWarnings("unchecked")
    public void delete2(Object entity) {
        RuntimeExceptionDao<T, Object> dao = this.getDao();
        dao.delete((T) entity);
    }

    public void delete3(Collection entities) {
        this.getDao().delete(entities);
    }

    public ConnectionSource getConnectionSource2() {
        return this.getDao().getConnectionSource();
    }

    @SuppressWarnings("unchecked")
    public int create2(Object entity) {
        RuntimeExceptionDao<T, Object> dao = this.getDao();
        return dao.create((T) entity);
    }

    public void createAll(Collection entities) {
        this.getDao().create(entities);
    }

    public List query2(PreparedQuery query) {
        return this.getDao().query(query);
    }

    public Object queryForFirst2(PreparedQuery query) {
        return this.getDao().queryForFirst(query);
    }

    public Object queryForId2(Object id) {
        return this.getDao().queryForId(id);
    }

    public List queryAll() {
        return this.getDao().queryForAll();
    }

    // lazily creates the DAO once and caches it
    @SuppressWarnings("unchecked")
    public final synchronized RuntimeExceptionDao<T, Object> getDao() {
        // A non-null cache is returned directly, so the helper is asked for a DAO only on the
        // first call.
        RuntimeExceptionDao<T, Object> dao = (RuntimeExceptionDao<T, Object>) daoCache.get();
        if (dao == null) {
            RuntimeExceptionDao<T, Object> newDao = this.helper.getRuntimeExceptionDao(this.entityClass);
            // compareAndSet stores the new DAO only if the cache is still empty; if another value
            // got there first, that stored value is returned and the new one is dropped, so all
            // callers share one instance.
            if (daoCache.compareAndSet(null, newDao)) {
                return newDao;
            }
            return (RuntimeExceptionDao<T, Object>) daoCache.get();
        }
        return dao;
    }

    @SuppressWarnings("unchecked")
    public void update2(Object entity) {
        RuntimeExceptionDao<T, Object> dao = this.getDao();
        dao.update((T) entity);
    }

    public void updatePrepared(PreparedUpdate updateStmt) {
        this.getDao().update(updateStmt);
    }

    public void deletePrepared(PreparedDelete deleteStmt) {
        this.getDao().delete(deleteStmt);
    }

    public DeleteBuilder<T, Object> newDeleteBuilder() {
        return getDao().deleteBuilder();
    }

    public QueryBuilder<T, Object> newQueryBuilder() {
        return getDao().queryBuilder();
    }

    public UpdateBuilder<T, Object> newUpdateBuilder() {
        return getDao().updateBuilder();
    }

    // Typed forms of the calls above, as the entity DAOs use them.
    public T queryForFirst(PreparedQuery<T> query) {
        return getDao().queryForFirst(query);
    }

    public List<T> query(PreparedQuery<T> query) {
        return getDao().query(query);
    }

    public List<T> queryForAll() {
        return getDao().queryForAll();
    }

    public int create(T entity) {
        return getDao().create(entity);
    }

    public int update(T entity) {
        return getDao().update(entity);
    }

    public int update(PreparedUpdate<T> updateStmt) {
        return getDao().update(updateStmt);
    }

    public int delete(T entity) {
        return getDao().delete(entity);
    }

    public int delete(PreparedDelete<T> deleteStmt) {
        return getDao().delete(deleteStmt);
    }

    public int delete(Collection<T> entities) {
        return getDao().delete(entities);
    }

    /**
     * Same call as delete(Collection<T>); both return the number of rows removed.
     */
    public int deleteAll(Collection<T> entities) {
        return getDao().delete(entities);
    }

    /**
     * ORMLite inserts the entity when its id is unset or has no matching row, and otherwise
     * updates that row.
     */
    public void createOrUpdate(T entity) {
        getDao().createOrUpdate(entity);
    }

    @SuppressWarnings("unchecked")
    public void createOrUpdate2(Object entity) {
        this.getDao().createOrUpdate((T) entity);
    }

}
