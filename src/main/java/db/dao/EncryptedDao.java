/*
 * Stores Copyable entities whose fields marked @Encrypted pass through cipher.format before they
 * reach the database and through cipher.normalize after they are read. Every write works on
 * obj.copy(); delete4, deleteAll and update2 never touch the caller's object, and save only hands
 * the stored copy back through assign. Rows read back are decrypted in place, and any row whose
 * decryption gives null is left out of the result. The DAO is created lazily and cached in
 * daoCache as in BaseDao.
 */
package db.dao;

import com.j256.ormlite.android.apptools.OrmLiteSqliteOpenHelper;
import com.j256.ormlite.dao.RuntimeExceptionDao;
import com.j256.ormlite.stmt.QueryBuilder;

import app.copyable.Copyable;
import app.copyable.Encrypted;
import app.text2.TextFilter;
import database.Param;
import database.RowQuery;

import java.lang.reflect.Field;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;
import java.util.Objects;
import java.util.concurrent.atomic.AtomicReference;

public abstract class EncryptedDao {
    public final TextFilter cipher;
    public final OrmLiteSqliteOpenHelper helper;
    public final Class entityClass;
    public final AtomicReference daoCache;

    public EncryptedDao(TextFilter cipher, OrmLiteSqliteOpenHelper helper, Class entityClass) {
        this.daoCache = new AtomicReference(null);
        this.cipher = cipher;
        this.helper = helper;
        this.entityClass = entityClass;
    }

    public void save(Copyable obj) {
        Copyable copy = (Copyable) obj.copy();
        // If any field fails to encrypt, nothing is written and assign is not called.
        if (encryptFields(copy)) {
            getDao().createOrUpdate(copy);
            obj.assign(copy);
        }

    }

    public void delete4(Copyable obj) {
        Copyable copy = (Copyable) obj.copy();
        if (encryptFields(copy)) {
            getDao().delete(copy);
        }
    }

    public void deleteAll(Collection objects) {
        List result = new ArrayList();

        for (Copyable obj : (Collection<Copyable>) objects) {
            Copyable copied = (Copyable) obj.copy();
            if (this.encryptFields(copied)) {
                result.add(copied);
            }
        }

        // Objects whose encryption failed are skipped, and when none remain the delete call is not
        // made at all.
        if (!result.isEmpty()) {
            getDao().delete((Collection<Copyable>) result);
        }
    }

    public RowQuery findAll() {
        List raw = getDao().queryForAll();
        List decrypted = new ArrayList(raw.size());

        for (Copyable item : (List<Copyable>) raw) {
            if (this.decryptFields(item)) {
                decrypted.add(item);
            }
        }

        return new RowQuery(decrypted);
    }

    public void update2(Copyable obj) {
        Copyable encrypted = (Copyable) obj.copy();
        if (this.encryptFields(encrypted)) {
            getDao().update(encrypted);
        }
    }

    public RowQuery queryOrdered(Param... params) {
        QueryBuilder query = getDao().queryBuilder();

        for (Param param : params) {
            // Each Param adds one ORDER BY term in array order, with getFlag passed as ORMLite's
            // ascending argument; with no params the rows come in whatever order the database
            // returns.
            query.orderBy(param.getKey(), param.getFlag());
        }

        List rows;
        try {
            rows = getDao().query(query.prepare());
        } catch (SQLException e) {
            return new RowQuery(Collections.emptyList());
        }

        List decrypted = new ArrayList(rows.size());
        for (Copyable row : (List<Copyable>) rows) {
            if (decryptFields(row)) {
                decrypted.add(row);
            }
        }

        return new RowQuery(decrypted);
    }

    // lazily creates the DAO once and caches it
    public final synchronized RuntimeExceptionDao getDao() {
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

    public final boolean encryptFields(Copyable source) {
        if (source == null) {
            return false;
        }

        // Only fields declared on the object's own class are scanned; annotated fields in a
        // superclass are left as they are.
        for (Field field : source.getClass().getDeclaredFields()) {
            if (field.isAnnotationPresent(Encrypted.class)) {
                field.setAccessible(true);
                try {
                    final String input = (String) field.get(source);
                    // A null field value makes requireNonNull throw, and the catch below rethrows
                    // it wrapped in a RuntimeException, as it does for a non-String field.
                    Objects.requireNonNull(input);
                    final String encrypted = this.cipher.format(input);

                    if (encrypted == null) {
                        // Returning here leaves fields processed earlier in the loop already
                        // encrypted, so the object is partly transformed.
                        return false;
                    }

                    field.set(source, encrypted);
                } catch (Exception e) {
                    throw new RuntimeException(e);
                }
            }
        }

        return true;
    }

    public final boolean decryptFields(Copyable target) {
        if (target == null) {
            return false;
        }

        for (Field field : target.getClass().getDeclaredFields()) {
            if (field.isAnnotationPresent(Encrypted.class)) {
                field.setAccessible(true);
                try {
                    final String input = (String) field.get(target);
                    Objects.requireNonNull(input);
                    final String decrypted = this.cipher.normalize(input);
                    // A null from normalize makes findAll and queryOrdered drop this row.
                    if (decrypted == null) {
                        return false;
                    }

                    field.set(target, decrypted);
                } catch (Exception e) {
                    throw new RuntimeException(e);
                }
            }
        }
        return true;
    }
}
