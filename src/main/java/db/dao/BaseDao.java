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

/**
 * Thin wrapper over an ORMLite RuntimeExceptionDao for one entity class. SQL errors surface as
 * RuntimeException rather than SQLException.
 */
public abstract class BaseDao {
    public final OrmLiteSqliteOpenHelper helper;
    public final Class entityClass;
    public final AtomicReference daoCache = new AtomicReference(null);

    public BaseDao(OrmLiteSqliteOpenHelper helper, Class entityClass) {
        this.helper = helper;
        this.entityClass = entityClass;
    }

    public void delete2(Object entity) {
        RuntimeExceptionDao dao = this.getDao();
        dao.delete(entity);
    }

    public void delete3(Collection entities) {
        this.getDao().delete(entities);
    }

    public ConnectionSource getConnectionSource2() {
        return this.getDao().getConnectionSource();
    }

    public int create2(Object entity) {
        RuntimeExceptionDao dao = this.getDao();
        return dao.create(entity);
    }

    public void createAll(Collection entities) {
        // The count returned by create is discarded.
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
    public final synchronized RuntimeExceptionDao getDao() {
        // The method is synchronized, so at most one DAO is created per instance. The
        // compareAndSet fallback returns whatever another writer stored first.
        RuntimeExceptionDao dao = (RuntimeExceptionDao) daoCache.get();
        if (dao == null) {
            RuntimeExceptionDao newDao = this.helper.getRuntimeExceptionDao(this.entityClass);
            if (daoCache.compareAndSet(null, newDao)) {
                return newDao;
            }
            return (RuntimeExceptionDao) daoCache.get();
        }
        return dao;
    }

    public void update2(Object entity) {
        RuntimeExceptionDao dao = this.getDao();
        dao.update(entity);
    }

    public void updatePrepared(PreparedUpdate updateStmt) {
        this.getDao().update(updateStmt);
    }

    public void deletePrepared(PreparedDelete deleteStmt) {
        this.getDao().delete(deleteStmt);
    }

    public DeleteBuilder newDeleteBuilder() {
        return getDao().deleteBuilder();
    }

    public QueryBuilder newQueryBuilder() {
        return getDao().queryBuilder();
    }

    public UpdateBuilder newUpdateBuilder() {
        return getDao().updateBuilder();
    }

    public void createOrUpdate2(Object entity) {
        this.getDao().createOrUpdate(entity);
    }

}
