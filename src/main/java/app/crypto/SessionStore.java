/*
 * Keeps the card vault's session as a replaceable state object and forwards each public call to
 * whichever state is current. The constructor restores a stored key from the root vault record and
 * starts in ActiveSession, or starts in EmptySession when any piece is missing. States change as
 * replies and unlocks arrive. EmptySession becomes PendingSession when a reply names a key the
 * vault holds. PendingSession persists the enrolled PIN and becomes ReadySession. ActiveSession
 * unlocks into ReadySession, ReadySession can drop back to ActiveSession, and reset returns to
 * EmptySession. The dispatch, route and dispatchInput calls pick their branch from the integer
 * constants the caller passes.
 */
package app.crypto;

import android.graphics.Color;
import android.graphics.PointF;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewConfiguration;

import bundle.BundleReader;
import app.bundle.WrappedReader;

import com.cipher.state.DecodeState;

import app.codec3.CommandInfo;

import app.crypto2.ArrayUtils;
import crypto.DecryptException;
import crypto.KeyMessage;
import crypto.Message;
import app.crypto2.MultiBlockTransform;
import crypto.RandomBytes;
import crypto.SecureScope;
import crypto.TextBytes;

import device.DeviceInfo;

import app.enums.Envelope;

import app.payment.CardDataException2;
import app.payment.CardException;
import app.payment.CardReaderException;
import app.payment.CardReply;
import app.payment.CardStateException;
import errors.ChallengeException;
import errors.CryptoException;
import app.payment.LoadException;
import app.payment.ReadException;

import hashing.Hash;

import app.session3.Kind;
import app.session3.Level2;
import protocol.Reply;
import app.session3.SessionHandle;
import app.session3.SessionHandler;
import protocol.Slot;
import app.session3.Walker;

import app.session2.Clause;
import app.session2.StreamSession;

import report.Reporter;

import app.cache2.Cache2;
import storage.CardRecord;
import storage.CardSet;
import storage.EntryRecord;
import storage.PinRecord;
import storage.VaultRecord;

import wire.Cleaner;
import wire.DecodeException;
import wire.Dispatcher;
import app.codec2.JsonToken2;
import app.codec2.NodeType;
import wire.Registry;
import app.codec2.TreeNode;

import java.lang.reflect.Method;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;

public class SessionStore {

    /**
     * Static step counters shared by all instances. Every assignment to them in this class adds a
     * constant to one of them and reduces the sum modulo 128, so both stay within 0 to 127. They
     * hold no session data.
     */
    public static int opCounter;
    public static int flowIndex = 1;
    public static char[] charTable = {};
    /**
     * Vault engine. Operations here do not keep a vault session. Each one fetches a working
     * SecureVault.Session from the engine through SecureVault.dispatch.
     */
    public final SecureVault engine;
    /**
     * Cache2 store that holds the root VaultRecord and the stored key items. Every write in this
     * class goes through an editor from edit(), which is committed and then closed.
     */
    public final Cache2 store;
    /**
     * Supplies envelopes and device info for session handles. It is also passed as an input to the
     * key derivations in openWithSecret and persist.
     */
    public final TelemetrySource codec;
    /**
     * PageLoader built from the engine's environment in the constructor. It receives the slot
     * certificates given to put and carries out the read, exchange and send round trips.
     */
    public final PageLoader keyring;
    /**
     * Current state object. It is volatile, so a replacement made on one thread is seen by the
     * next call on another thread. Each transition assigns a fresh instance instead of changing
     * the old one.
     */
    public volatile SessionBase state;

    /**
     * A saved key is restored only when the record's key id, blob, slot and fingerprint are all
     * present and the store still holds bytes under that key id. The archive is optional. If any
     * required piece is missing, the vault is left untouched and the state starts as EmptySession.
     */
    public SessionStore(SecureVault engine, Cache2 store, TelemetrySource codec) {
        this.engine = engine;
        this.store = store;
        this.codec = codec;
        this.keyring = new PageLoader(engine.environment());
        // Everything needed to restore the key comes from the root VaultRecord, plus the item
        // stored under its key id.
        VaultRecord snapshot = store.root().record();
        String seedKid = snapshot.getKeyId();
        if (seedKid != null) {
            byte[] seedBlob = snapshot.getBlob();
            if (seedBlob != null) {
                byte[] seedSlot = snapshot.getSlot();
                if (seedSlot != null) {
                    byte[] seedFp = snapshot.getFingerprint();
                    if (seedFp != null) {
                        // The stored item is looked up by key id. persist puts it there with store
                        // and writes the returned id back into the record.
                        byte[] seedXport = store.read(seedKid);
                        if (seedXport != null) {
                            byte[] seedArk = snapshot.getArchive();
                            // Fetches the working vault session for engine. Every
                            // SecureVault.dispatch call in this class whose result is cast to
                            // SecureVault.Session uses this same constant triple.
                            SecureVault.Session vault = (SecureVault.Session) SecureVault.dispatch(new Object[]{engine},
                                    -1976666354, 1976666362, System.identityHashCode(engine));
                            // The key is imported from the blob and the stored bytes before the
                            // slot and fingerprint are set. The archive, when present, is applied
                            // only after all three steps.
                            vault.importKey(seedBlob, seedXport);
                            vault.setSlot(seedSlot);
                            vault.setFingerprint(seedFp);
                            if (seedArk != null) {
                                SecureVault.Session.apply(new Object[]{vault, seedArk}, -1528035605, 1528035607,
                                        System.identityHashCode(vault));
                            }
                            // The same single-argument apply call also ends openWithData,
                            // openWithSecret, persist, EmptySession.onBytes, exportBundle and
                            // encryptInput after they change the session.
                            SecureVault.Session.apply(new Object[]{vault}, -1345599783, 1345599784,
                                    System.identityHashCode(vault));
                            // The return skips the fallback below, so the EmptySession assignment
                            // runs only when restoration did not happen.
                            this.state = new ActiveSession();
                            return;
                        }
                    }
                }
            }
        }
        this.state = new EmptySession();
    }

    /**
     * Picks a branch from an arithmetic mix of a, b and c, then unpacks args for that branch. One
     * branch re-encrypts stored entries, one unlocks with a secret and one decrypts. The default
     * reports whether the current state is active. Only the default branch returns a Boolean, and
     * SessionBase.enroll and isAvailable depend on that when they cast the result.
     */
    public static Object dispatch(Object[] args, int a, int b, int c) {
        int notB = ~b;
        int notC = ~c;
        switch (a * 934 + b * -932 + (~(~a | notC) | notB) * -933 + (~(notC | notB) | ~(notB | a)) * 933 + ~(a | b) * 933) {
            case 1:
                // args holds the owner and the old key transform. writeSession reads them in that
                // order.
                return writeSession(args);
            case 2: {
                SessionStore owner = (SessionStore) args[0];
                CharSequence pin = (CharSequence) args[1];
                CharSequence secret = (CharSequence) args[2];
                opCounter = (flowIndex + 35) % 128;
                // The call goes to whatever state is current. The result can be a full unlock in
                // ActiveSession or a CardStateException from the SessionBase default.
                owner.state.unlockWithSecret(pin, secret);
                flowIndex = (opCounter + 89) % 128;
                return null;
            }
            case 3: {
                SessionStore owner = (SessionStore) args[0];
                CharSequence pin = (CharSequence) args[1];
                byte[] data = (byte[]) args[2];
                opCounter = (flowIndex + 49) % 128;
                // The result comes from the current state's decrypt. EmptySession runs a keyring
                // exchange, while the SessionBase default throws ChallengeException or
                // IllegalStateException.
                byte[] answer = owner.state.decrypt(pin, data);
                opCounter = (flowIndex + 99) % 128;
                return answer;
            }
            default: {
                SessionStore owner = (SessionStore) args[0];
                flowIndex = (opCounter + 1) % 128;
                boolean active = owner.state.isActive();
                flowIndex = (opCounter + 105) % 128;
                return active;
            }
        }
    }

    /**
     * Moves one stream item from one key to another. The key and the value are each decrypted with
     * atSource, encrypted with recipient, and written back to conn in place.
     */
    public static void reencrypt(MultiBlockTransform recipient, MultiBlockTransform atSource, StreamSession conn) {
        opCounter = (flowIndex + 61) % 128;
        // The key is moved before the value, so an exception on the value leaves conn with the key
        // already converted.
        conn.setKey(recipient.encrypt(atSource.decrypt(conn.getKey())));
        conn.setValue(recipient.encrypt(atSource.decrypt(conn.getValue())));
        int i = flowIndex + 51;
        opCounter = i % 128;
        if (i % 2 != 0) {
            throw null;
        }
    }

    // Re-encrypts every stored entry from the given old key to the vault's item key.
    public static Object writeSession(Object[] args) {
        try {
            Object[] os1 = new Object[1];
            Object[] os2 = new Object[1];
            Object[] os3 = new Object[1];
            SessionStore owner = (SessionStore) args[0];
            MultiBlockTransform curve = (MultiBlockTransform) args[1];
            // hosts serves both as the holder of the item key and MAC key and as the argument for
            // the checks that follow.
            SecureVault hosts = (SecureVault.Session) SecureVault.dispatch(os3, -1976666354, 1976666362,
                    System.identityHashCode(os3[0] = owner.engine));
            os2[0] = hosts;
            os1[0] = hosts;
            SecureVault.dispatch(os2, 311054395, -311054395, System.identityHashCode(hosts));
            // If this check fails, the method returns before an editor is opened, so nothing in
            // the store changes.
            if (!(Boolean) SecureVault.dispatch(os1, -1980704284, 1980704290, System.identityHashCode(hosts))) {
                return null;
            }
            MultiBlockTransform kylix;
            // The item key is used only when this second check passes. Otherwise null goes down as
            // the recipient transform.
            if ((Boolean) SecureVault.dispatch(new Object[]{hosts}, 1106734474, -1106734471, System.identityHashCode(hosts))) {
                int index = flowIndex;
                opCounter = (index + 123) % 128;
                kylix = hosts.itemKey;
                opCounter = (index + 47) % 128;
            } else {
                kylix = null;
            }
            // The MAC key is passed to every entry read and write in reencryptEntry.
            MultiBlockTransform mac = hosts.macKey;
            // The editor stays open for the whole loop, so all entries are rewritten under one
            // commit.
            Cache2.Editor ochoco = owner.store.edit();
            try {
                // Editor wraps the Cache2 editor. Its dispatch call below lists the stored
                // entries, and each one is turned into a String key through NodeType.toString.
                Editor entries = new Editor(ochoco);
                Iterator keys = ((List) Editor.dispatch(new Object[]{entries}, -1473883012, 1473883023,
                        System.identityHashCode(entries))).iterator();
                while (keys.hasNext()) {
                    reencryptEntry(entries, ((NodeType) keys.next()).toString(), mac, kylix, curve);
                    opCounter = (flowIndex + 55) % 128;
                }
                // Commit runs only after every entry has been processed. An exception in any entry
                // skips the commit, closes the editor with any close failure attached as
                // suppressed, and rethrows.
                ochoco.commit();
            } catch (Throwable t) {
                if (ochoco != null) {
                    try {
                        ochoco.close();
                    } catch (Throwable t2) {
                        t.addSuppressed(t2);
                    }
                }
                throw t;
            }
            int i = flowIndex + 33;
            opCounter = i % 128;
            if (i % 2 != 0) {
                ochoco.close();
                throw null;
            }
            ochoco.close();
            return null;
        } catch (Throwable undeclared) {
            // sneakyThrow rethrows checked exceptions from the editor and entries unchanged,
            // without declaring them.
            throw sneakyThrow(undeclared);
        }
    }

    /**
     * Reads the entry stored under key, re-encrypts its clause items, and writes the entry back
     * under the same key. The MAC transform is passed to both the read and the write. A missing
     * entry raises CardDataException2 before anything is written.
     */
    public static void reencryptEntry(Editor entries, String key, MultiBlockTransform mac, MultiBlockTransform itemKey,
            MultiBlockTransform oldKey) {
        // The scope tracks the decoded entry and is closed when the block ends, which is after the
        // write-back.
        try (SecureScope scope = new SecureScope()) {
            EntryRecord entry = (EntryRecord) (Message) SecureScope.track(new Object[]{scope,
                    (EntryRecord) Editor.dispatch(new Object[]{entries, key, 1, mac}, 134451636, -134451626, 1)},
                    -327507863, 327507864, System.identityHashCode(scope));
            if (entry == null) {
                throw new CardDataException2();
            }
            Clause unbacked = entry.clauses();
            // Items are changed in place through reencrypt. The clause set is then put back on the
            // entry so the write below carries the new values.
            unbacked.items().forEach(item -> reencrypt(itemKey, oldKey, item));
            entry.setClauses(unbacked);
            Editor.dispatch(new Object[]{entries, key, entry, mac}, 1333365383, -1333365380,
                    System.identityHashCode(entries));
        }
        int i = opCounter + 27;
        flowIndex = i % 128;
        if (i % 2 == 0) {
            throw null;
        }
    }

    /**
     * Forwards to the current state. Among the states here only ReadySession overrides
     * exportSecret; the others throw ReadException.
     */
    public final byte[] exportSecret() {
        flowIndex = (opCounter + 57) % 128;
        byte[] outerOutModify = this.state.exportSecret();
        opCounter = (flowIndex + 41) % 128;
        return outerOutModify;
    }

    /**
     * The three store methods differ only in the Slot they pass to put.
     */
    public final void storeEnroll(byte[] cert) {
        opCounter = (flowIndex + 55) % 128;
        put(Slot.ENROLL, cert);
        int i = opCounter + 69;
        flowIndex = i % 128;
        if (i % 2 == 0) {
            int i2 = 67 / 0;
        }
    }

    public final void storeDecrypt(byte[] cert) {
        int i = flowIndex + 97;
        opCounter = i % 128;
        if (i % 2 != 0) {
            put(Slot.DECRYPT, cert);
            throw null;
        }
        put(Slot.DECRYPT, cert);
        flowIndex = (opCounter + 37) % 128;
    }

    public final void storeSession(byte[] cert) {
        flowIndex = (opCounter + 31) % 128;
        put(Slot.SESSION, cert);
        opCounter = (flowIndex + 73) % 128;
    }

    /**
     * A null certificate is rejected before anything reaches the keyring, so keyring.put is never
     * called with null bytes.
     */
    public final void put(Slot line, byte[] line2) {
        opCounter = (flowIndex + 37) % 128;
        Objects.requireNonNull(line2);
        this.keyring.put(line, line2);
        flowIndex = (opCounter + 53) % 128;
    }

    /**
     * The result depends on the state. PendingSession runs enrollment and ActiveSession passes the
     * call through route. The SessionBase default throws CardException when the owner reports
     * active and IllegalStateException otherwise.
     */
    public final byte[] enroll(CharSequence pin, CharSequence label, CharSequence newPin) {
        int i = opCounter + 45;
        flowIndex = i % 128;
        if (i % 2 == 0) {
            this.state.enroll(pin, label, newPin);
            throw null;
        }
        return this.state.enroll(pin, label, newPin);
    }

    /**
     * Only ReadySession supplies a policy. The SessionBase default returns null, so other states
     * report none.
     */
    public final CommandInfo policy() {
        flowIndex = (opCounter + 123) % 128;
        CommandInfo sAgent = this.state.policy();
        flowIndex = (opCounter + 103) % 128;
        return sAgent;
    }

    /**
     * Calls policy() once and returns true exactly when that result is non-null.
     */
    public final boolean hasPolicy() {
        flowIndex = (opCounter + 1) % 128;
        if (policy() != null) {
            flowIndex = (opCounter + 13) % 128;
            return true;
        }
        return false;
    }

    /**
     * Removes the stored key item named by the root record, passes the record's key handle to
     * Dispatcher, commits, and only then switches to EmptySession. If any step throws, the editor
     * is closed and the state is left as it was.
     */
    public final void reset() {
        try {
            Cache2.Editor editor = this.store.edit();
            try {
                VaultRecord record = editor.root().record();
                String keyId = record.getKeyId();
                // A record without a key id skips the removal but still runs the handle call and
                // the commit.
                if (keyId != null) {
                    int i = opCounter + 101;
                    flowIndex = i % 128;
                    if (i % 2 == 0) {
                        editor.remove(keyId);
                        throw null;
                    }
                    editor.remove(keyId);
                }
                Object[] os = new Object[1];
                Dispatcher.invoke(os, 1280391626, -1280391619, System.identityHashCode(os[0] = record.getKeyHandle()));
                editor.commit();
                // The state changes only after commit returns, so a failed commit leaves the
                // previous state in place.
                this.state = new EmptySession();
            } catch (Throwable t) {
                if (editor != null) {
                    try {
                        editor.close();
                    } catch (Throwable t2) {
                        t.addSuppressed(t2);
                        throw t;
                    }
                    flowIndex = (opCounter + 83) % 128;
                }
                throw t;
            }
            flowIndex = (opCounter + 65) % 128;
            editor.close();
        } catch (Throwable undeclared) {
            throw sneakyThrow(undeclared);
        }
    }

    /**
     * mode reaches the state unchanged. ActiveSession passes it to route both inside args and as
     * the third selector key. The SessionBase default throws CardStateException.
     */
    public final void unlock(CharSequence pin, byte[] data, int mode) {
        flowIndex = (opCounter + 21) % 128;
        this.state.unlock(pin, data, mode);
        flowIndex = (opCounter + 69) % 128;
    }

    /**
     * Only ReadySession overrides authorize. The other states throw ReadException.
     */
    public byte[] authorize(CharSequence pin) {
        flowIndex = (opCounter + 35) % 128;
        byte[] _name = this.state.authorize(pin);
        int i = opCounter + 99;
        flowIndex = i % 128;
        if (i % 2 == 0) {
            int i2 = 86 / 0;
        }
        return _name;
    }

    /**
     * Forwards to the state. The SessionBase default asks SessionStore.dispatch for isActive,
     * while PendingSession computes its own Boolean through dispatchInput.
     */
    public final boolean isAvailable() {
        int i = flowIndex + 45;
        opCounter = i % 128;
        if (i % 2 != 0) {
            this.state.isAvailable();
            throw null;
        }
        boolean result = this.state.isAvailable();
        int i2 = opCounter + 117;
        flowIndex = i2 % 128;
        if (i2 % 2 == 0) {
            throw null;
        }
        return result;
    }

    /**
     * Rethrows any Throwable without wrapping it by casting to the inferred unchecked type T, so
     * callers need no throws clause. It never returns. The RuntimeException return type only lets
     * callers write throw sneakyThrow(t), so the compiler treats that path as ending.
     */
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    /**
     * State for a vault that holds a restored key but is not unlocked yet. Every override goes
     * through route, which unlocks into ReadySession, reports the state as active, or rejects the
     * call with an exception.
     */
    public class ActiveSession extends SessionBase {
        /**
         * Static step counters shared by all ActiveSession instances.
         */
        public static int ticketCounter;
        public static int ticketIndex = 1;
        /**
         * The enclosing store, captured so that the static helpers, which receive only the
         * instance in args, can reach engine, store and state.
         */
        public SessionStore session2;

        public ActiveSession() {
            super();
            session2 = SessionStore.this;
        }

        /**
         * Unlocks with a PIN and an exported blob. The blob is decrypted with the vault's storage
         * key and parsed into a ByteBundle, and the bundle's pin hash must equal the hash of pin.
         * The bundle's key and the record's nonce then open the stored PinRecord. On success the
         * bundle's pin key goes into the vault, and the state becomes a ReadySession holding the
         * pin hash, a wrapped session key, the record's MAC and timestamp, and the caller's mode.
         */
        private static Object openWithData(Object[] args) {
            Object[] os1 = new Object[1];
            Object[] os2 = new Object[1];
            ActiveSession self = (ActiveSession) args[0];
            CharSequence pin = (CharSequence) args[1];
            byte[] data = (byte[]) args[2];
            // args are self, pin, data and mode, the order ActiveSession.unlock packs them in.
            int mode = ((Number) args[3]).intValue();
            int index = ActiveSession.ticketIndex;
            int i1 = index ^ 0x4d;
            int i2 = (index & 0x4d) << 1;
            ticketCounter = (((i1 | i2) << 1) - (i2 ^ i1)) % 128;
            Objects.requireNonNull(pin);
            Objects.requireNonNull(data);
            SecureVault.Session vault = (SecureVault.Session) SecureVault.dispatch(os2, -1976666354, 1976666362,
                    System.identityHashCode(os2[0] = self.session2.engine));
            os1[0] = vault;
            // The vault must pass this check before any store access. A failure raises
            // CardReaderException before the editor is opened.
            if (!(Boolean) SecureVault.dispatch(os1, 191524789, -191524787, System.identityHashCode(vault))) {
                throw new CardReaderException();
            }
            // The editor is opened only after the vault check and is closed on both the success
            // path and the failure path.
            Cache2.Editor editor = self.session2.store.edit();
            try {
                SecureScope scope = new SecureScope();
                try {
                    byte[] pinHash = (byte[]) Hash.digest(new Object[]{pin}, 555660586, -555660582,
                            (int) System.currentTimeMillis());
                    byte[] plain;
                    try {
                        // A blob the storage key cannot decrypt is reported as
                        // CardReaderException, the same exception a PIN mismatch raises below.
                        plain = (byte[]) SecureScope.track(new Object[]{scope, vault.storageKey.decrypt(data)}, 1074955465,
                                -1074955463, System.identityHashCode(scope));
                    } catch (DecryptException e) {
                        throw new CardReaderException();
                    }
                    int k1 = ticketCounter;
                    int i3 = k1 & ~3 | ~k1 & 3;
                    int i4 = (k1 & 3) << 1;
                    ActiveSession.ticketIndex = ((i3 & i4) + (i4 | i3)) % 128;
                    ByteBundle unlocked = (ByteBundle) (Message) SecureScope.track(new Object[]{scope, new ByteBundle()},
                            -327507863, 327507864, System.identityHashCode(scope));
                    ByteBundle.dispatch(new Object[]{unlocked, plain}, 832731975, -832731975,
                            System.identityHashCode(unlocked));
                    // The hash of the entered PIN must match the hash inside the decrypted bundle.
                    // Both byte arrays are wrapped in NodeType for the comparison.
                    if (!new NodeType(pinHash).equals(new NodeType(unlocked.pinHash))) {
                        throw new CardReaderException();
                    }
                    // The record's nonce goes with the bundle key here, just as persist pairs its
                    // fresh nonce with the derived key when it seals the record.
                    VaultRecord record = editor.root().record();
                    byte[] nonce = record.getNonce();
                    byte[] macBytes;
                    long timestamp;
                    try {
                        // The PinRecord is opened with a cipher keyed by the bundle key and the
                        // record's nonce. The cipher and the opened record are both tracked in
                        // scope.
                        PinRecord pinRecord = (PinRecord) (Message) SecureScope.track(new Object[]{scope,
                                record.open((KeyMessage) (Message) SecureScope.track(new Object[]{scope,
                                SecureVault.Session.cipher(unlocked.key).withNonce(nonce)}, -327507863, 327507864,
                                System.identityHashCode(scope)))}, -327507863, 327507864,
                                System.identityHashCode(scope));
                        macBytes = pinRecord.getMac();
                        timestamp = pinRecord.getTimestamp();
                        JsonToken2 storedHash = pinRecord.getPinHash();
                        // A record written without a pin hash skips this second check. A mismatch
                        // raises IllegalArgumentException, which the catch below does not convert;
                        // only a NullPointerException becomes CardReaderException.
                        if (storedHash != null) {
                            if (!new NodeType(pinHash).equals((NodeType) JsonToken2.dispatch(new Object[]{storedHash},
                                    -213662060, 213662063, System.identityHashCode(storedHash)))) {
                                throw new IllegalArgumentException();
                            }
                        }
                    } catch (NullPointerException e) {
                        throw new CardReaderException();
                    }
                    int k3 = ticketCounter;
                    int i5 = k3 & ~0x2d | ~k3 & 0x2d;
                    int i6 = (k3 & 0x2d) << 1;
                    ActiveSession.ticketIndex = (((i5 | i6) << 1) - (i6 ^ i5)) % 128;
                    vault.setPinKey(unlocked.pinKey);
                    // wrapSession turns the unlocked bundle into the session key that ReadySession
                    // keeps. exportBundle later passes the pin hash and this key to vault open to
                    // get a bundle back.
                    byte[] sessionKey = vault.wrapSession(unlocked);
                    SecureVault.Session.apply(new Object[]{vault}, -1345599783, 1345599784, System.identityHashCode(vault));
                    SessionStore owner = self.session2;
                    // The state changes only after the vault session is updated and applied. Any
                    // earlier exception leaves ActiveSession in place.
                    owner.state = self.session2.new ReadySession(mode, pinHash, sessionKey, macBytes, timestamp);
                } catch (Throwable t) {
                    try {
                        scope.close();
                    } catch (Throwable t2) {
                        t.addSuppressed(t2);
                    }
                    throw t;
                }
                scope.close();
            } catch (Throwable t) {
                if (editor != null) {
                    try {
                        editor.close();
                    } catch (Throwable t2) {
                        t.addSuppressed(t2);
                        throw sneakyThrow(t);
                    }
                    int k1 = ticketCounter;
                    ActiveSession.ticketIndex = ((k1 & ~0x73 | ~k1 & 0x73) - ~((k1 & 0x73) << 1) - 1) % 128;
                }
                throw sneakyThrow(t);
            }
            int k4 = ticketCounter;
            int i7 = k4 & 0x1d;
            int i8 = k4 | 0x1d;
            ActiveSession.ticketIndex = (((i7 | i8) << 1) - (i8 ^ i7)) % 128;
            // The editor is closed without a commit, because this path only reads the root record.
            editor.close();
            int k5 = ticketCounter;
            int i9 = (k5 & ~9 | ~k5 & 9) + ((k5 & 9) << 1);
            ActiveSession.ticketIndex = i9 % 128;
            if (i9 % 2 == 0) {
                throw null;
            }
            return null;
        }

        /**
         * Chooses a branch from a weighted mix of a, b and c. One branch returns TRUE, the only
         * Boolean result, which isActive depends on. Other branches throw ChallengeException or
         * CardException, or run openWithData or openWithSecret.
         */
        public static Object route(Object[] args, int a, int b, int c) {
            int notB = ~b;
            int neither = ~(c | b);
            int selector = a * -391 + b * -195 + (~(notB | a) | neither) * -196 + (b | a) * 392
                    + (~(~a | notB) | neither) * 196;
            if (selector != 1) {
                if (selector == 2) {
                    ActiveSession self = (ActiveSession) args[0];
                    CharSequence pin = (CharSequence) args[1];
                    byte[] data = (byte[]) args[2];
                    throw new ChallengeException();
                }
                if (selector != 3) {
                    if (selector != 4) {
                        return openWithSecret(args);
                    }
                    ActiveSession self = (ActiveSession) args[0];
                    CharSequence pin = (CharSequence) args[1];
                    CharSequence label = (CharSequence) args[2];
                    CharSequence newPin = (CharSequence) args[3];
                    throw new CardException();
                }
                return openWithData(args);
            }
            ActiveSession self = (ActiveSession) args[0];
            int index = ActiveSession.ticketIndex;
            ticketCounter = ((index ^ 0x1c) + ((index & 0x1c) << 1) - 1) % 128;
            return Boolean.TRUE;
        }

        /**
         * Unlocks with a PIN and a text secret instead of an exported blob. The secret's bytes,
         * the record's KDF salt and codec derive the key that opens the stored PinRecord under the
         * record's nonce. The pin key is then derived from pin, the secret bytes and the record's
         * salt, and the session is bound from the pin hash and the derived key. The result is a
         * ReadySession with code 3.
         */
        private static Object openWithSecret(Object[] args) {
            Object[] os1 = new Object[1];
            ActiveSession self = (ActiveSession) args[0];
            CharSequence pin = (CharSequence) args[1];
            CharSequence secret = (CharSequence) args[2];
            Objects.requireNonNull(pin);
            Objects.requireNonNull(secret);
            SecureVault.Session vault = (SecureVault.Session) SecureVault.dispatch(os1, -1976666354, 1976666362,
                    System.identityHashCode(os1[0] = self.session2.engine));
            Cache2.Editor editor = self.session2.store.edit();
            try {
                SecureScope scope = new SecureScope();
                try {
                    byte[] pinHash = (byte[]) Hash.digest(new Object[]{pin}, 555660586, -555660582,
                            (int) System.currentTimeMillis());
                    // The editor is only read in this path and is closed without a commit.
                    VaultRecord record = editor.root().record();
                    byte[] kdfSalt = record.getKdfSalt();
                    byte[] nonce = record.getNonce();
                    byte[] secretBytes = (byte[]) SecureScope.track(new Object[]{scope,
                            (byte[]) TextBytes.encode(new Object[]{secret}, 2008405479, -2008405446,
                            (int) System.currentTimeMillis())}, 1074955465, -1074955463, System.identityHashCode(scope));
                    // This is the same derivation persist uses to seal the record, with the same
                    // constants, from input bytes plus kdfSalt plus codec. A secret opens the
                    // record only if its bytes equal the plaintext persist derived from.
                    byte[] derived = (byte[]) SecureScope.track(new Object[]{scope,
                            (byte[]) SecureVault.dispatch(new Object[]{secretBytes, kdfSalt, self.session2.codec},
                            -1615508355, 1615508356, (int) System.currentTimeMillis())}, 1074955465, -1074955463,
                            System.identityHashCode(scope));
                    KeyMessage sealedKey = (KeyMessage) (Message) SecureScope.track(new Object[]{scope,
                            SecureVault.Session.cipher(derived).withNonce(nonce)}, -327507863, 327507864,
                            System.identityHashCode(scope));
                    byte[] salt;
                    byte[] macBytes;
                    long timestamp;
                    try {
                        PinRecord pinRecord = (PinRecord) (Message) SecureScope.track(new Object[]{scope,
                                record.open(sealedKey)}, -327507863, 327507864, System.identityHashCode(scope));
                        salt = pinRecord.getSalt();
                        macBytes = pinRecord.getMac();
                        timestamp = pinRecord.getTimestamp();
                        JsonToken2 storedHash = pinRecord.getPinHash();
                        if (storedHash != null) {
                            if (!new NodeType(pinHash).equals((NodeType) JsonToken2.dispatch(new Object[]{storedHash},
                                    -213662060, 213662063, System.identityHashCode(storedHash)))) {
                                throw new IllegalArgumentException();
                            }
                        }
                    } catch (NullPointerException | DecodeException e) {
                        throw new CardReaderException();
                    }
                    ticketCounter = (ActiveSession.ticketIndex + 71) % 128;
                    // The inputs and constants match persist's setPinSecret derivation: pin, the
                    // secret bytes, the salt and codec.
                    vault.setPinKey((byte[]) SecureScope.track(new Object[]{scope,
                            (byte[]) SecureVault.dispatch(new Object[]{pin, secretBytes, salt, self.session2.codec},
                            -2137403904, 2137403908, (int) System.currentTimeMillis())}, 1074955465, -1074955463,
                            System.identityHashCode(scope)));
                    // bindSession gets the same pin hash and derived key pair that persist passes,
                    // so both paths produce the session key the same way.
                    byte[] sessionKey = vault.bindSession(pinHash, derived);
                    SecureVault.Session.apply(new Object[]{vault}, -1345599783, 1345599784, System.identityHashCode(vault));
                    // Code 3 is the same fixed value persist uses. CommandInfo.fromCode turns it
                    // into the ReadySession policy.
                    self.session2.state = self.session2.new ReadySession(3, pinHash, sessionKey, macBytes, timestamp);
                } catch (Throwable t) {
                    try {
                        scope.close();
                    } catch (Throwable t2) {
                        t.addSuppressed(t2);
                    }
                    throw t;
                }
                scope.close();
            } catch (Throwable t) {
                if (editor != null) {
                    try {
                        editor.close();
                    } catch (Throwable t2) {
                        t.addSuppressed(t2);
                        throw sneakyThrow(t);
                    }
                    int k1 = ticketCounter;
                    int i1 = k1 & 0x2b;
                    ActiveSession.ticketIndex = (((k1 ^ 0x2b | i1) << 1) - ((k1 | 0x2b) & ~i1)) % 128;
                }
                throw sneakyThrow(t);
            }
            int k1 = ticketCounter;
            int i1 = k1 & 3;
            ActiveSession.ticketIndex = (i1 - ~(k1 ^ 3 | i1) - 1) % 128;
            editor.close();
            int k3 = ticketCounter;
            int i2 = k3 & 0x6f;
            ActiveSession.ticketIndex = (i2 + (k3 ^ 0x6f | i2)) % 128;
            return null;
        }

        /**
         * Each override packs its arguments into an array led by this and lets route's selector
         * keys choose the branch.
         */
        @Override
        public final byte[] enroll(CharSequence pin, CharSequence label, CharSequence newPin) {
            return (byte[]) route(new Object[]{this, pin, label, newPin}, 561927510, -561927506,
                    System.identityHashCode(this));
        }

        @Override
        public final void unlockWithSecret(CharSequence pin, CharSequence secret) {
            route(new Object[]{this, pin, secret}, 1807820292, -1807820292, System.identityHashCode(this));
        }

        /**
         * mode is passed both in args and as the third key, so it also takes part in choosing the
         * branch.
         */
        @Override
        public final void unlock(CharSequence pin, byte[] data, int mode) {
            route(new Object[]{this, pin, data, mode}, -546373185, 546373188, mode);
        }

        /**
         * Casts route's result to Boolean, which only route's TRUE branch produces.
         */
        @Override
        public final boolean isActive() {
            return (Boolean) route(new Object[]{this}, 920438222, -920438221, System.identityHashCode(this));
        }

        @Override
        public final byte[] decrypt(CharSequence pin, byte[] data) {
            return (byte[]) route(new Object[]{this, pin, data}, 843351334, -843351332, System.identityHashCode(this));
        }
    }

    /**
     * Default behaviour for every state. Export, authorize, unlock and onBytes throw, isActive is
     * false and policy is null. enroll, decrypt and isAvailable defer to the owner's isActive. It
     * also holds helpers the states share: PIN validation, hashing a PIN into a session handle,
     * reply status checks, and persist, which writes the sealed PIN record and key data.
     */
    public abstract class SessionBase extends PageLoader.UnsupportedListener {
        /**
         * Static key characters read by decode, and counters. flagF and flagG are also stepped by
         * the other methods of this class.
         */
        public static char keyB = '\u4446';
        public static char keyC = '\u8324';
        public static char keyD = '\ub64f';
        public static char keyE = '\u271c';
        public static int flagF;
        public static int flagG = 1;
        public static int flagH;
        public static int flagI = 1;
        /**
         * Enclosing store. persist, load, buildRecord and isAvailable reach engine, store, codec
         * and state through it.
         */
        public SessionStore session;

        public SessionBase() {
            super();
            session = SessionStore.this;
        }

        /**
         * Transforms str two characters at a time into a new char array and stores its first count
         * characters as a String in out[0]. Each pair goes through 16 rounds. In each round, one
         * half is mixed with a running round value, a shifted copy of itself and a static key
         * character, and a cached reflective method is called with four ints to produce the new
         * value of the other half. The same is then done for the opposite half.
         */
        public static void decode(String str, int count, Object[] out) {
            int index = SessionBase.flagI;
            flagH = (index + 9) % 128;
            Object parse;
            if (str != null) {
                index += 111;
                flagH = index % 128;
                if (index % 2 != 0) {
                    parse = str.toCharArray();
                    int i6 = 85 / 0;
                } else {
                    parse = str.toCharArray();
                }
            } else {
                // A null str reaches charArr.length below and fails there with
                // NullPointerException.
                parse = str;
            }
            char[] charArr = (char[]) parse;
            DecodeState decodeState = new DecodeState();
            char[] charArr2 = new char[charArr.length];
            decodeState.index = 0;
            char[] charArr3 = new char[2];
            // Nothing else in this loop changes decodeState.index. The reflective call that
            // receives decodeState at the end of each pair is what moves the loop forward.
            outer: while (true) {
                int position = decodeState.index;
                if (position >= charArr.length) {
                    break;
                }
                int i2 = SessionBase.flagI + 121;
                flagH = i2 % 128;
                int i3 = i2 % 2;
                // The round value starts at 58224 and drops by 40503 after each round, following
                // ordinary int arithmetic.
                int i4 = 58224;
                int round;
                if (i3 != 0) {
                    charArr3[1] = charArr[position];
                    position--;
                    charArr3[1] = charArr[position];
                    round = 1;
                } else {
                    // Reads the pair at index and index + 1. An input of odd length reads past the
                    // end here and throws ArrayIndexOutOfBoundsException.
                    charArr3[0] = charArr[position];
                    position++;
                    charArr3[1] = charArr[position];
                    round = 0;
                }
                Throwable failure;
                while (true) {
                    if (round < 16) {
                        char c = charArr3[1];
                        char c2 = charArr3[0];
                        int i6 = c2 + i4 ^ (c2 << 4) + (char) (int) (keyD ^ 0x9b65fbcec1137472L);
                        int i7 = c2 >>> 5;
                        char keyEValue = SessionBase.keyE;
                        Object[] os1;
                        Object cached;
                        try {
                            os1 = new Object[4];
                            os1[3] = (int) keyEValue;
                            os1[2] = i7;
                            os1[1] = i6;
                            os1[0] = (int) c;
                            // The method is looked up by id in MethodCache and, on a miss, loaded
                            // with four int parameter types.
                            cached = unnamed.MethodCache.get(246028620);
                        } catch (Throwable e3) {
                            failure = e3;
                            break;
                        }
                        Class<Integer> intType = int.class;
                        char charAt;
                        try {
                            if (cached == null) {
                                cached = unnamed.MethodCache.load(ViewConfiguration.getKeyRepeatTimeout() >> 16,
                                        (char) ((android.os.Process.myTid() >> 22) + 14167),
                                        TextUtils.lastIndexOf("", '0', 0, 0) + 17, 1763851857, false, "",
                                        new Class[]{intType, intType, intType, intType});
                            }
                            // Static invoke with, in order, the current second character, the
                            // round mix, the first character shifted right by five, and the key
                            // character. Its char result becomes the new second character.
                            charAt = (Character) ((Method) cached).invoke(null, os1);
                        } catch (Throwable e3) {
                            failure = e3;
                            break;
                        }
                        charArr3[1] = charAt;
                        char c3 = charArr3[0];
                        int i8 = charAt + i4 ^ (charAt << 4) + (char) (int) (keyB ^ 0x9b65fbcec1137472L);
                        int i9 = charAt >>> 5;
                        char keyCValue = SessionBase.keyC;
                        char charAt2;
                        try {
                            Object[] os2 = new Object[4];
                            os2[3] = (int) keyCValue;
                            os2[2] = i9;
                            os2[1] = i8;
                            os2[0] = (int) c3;
                            Object cached2 = unnamed.MethodCache.get(246028620);
                            if (cached2 == null) {
                                int red = Color.red(0);
                                float distance = PointF.length(0.0F, 0.0F);
                                cached2 = unnamed.MethodCache.load(red,
                                        (char) (14167 - (distance > 0.0F ? 1 : distance == 0.0F ? 0 : -1)),
                                        16 - (KeyEvent.getMaxKeyCode() >> 16), 1763851857, false, "",
                                        new Class[]{intType, intType, intType, intType});
                            }
                            // The second half-step uses the freshly updated second character to
                            // update the first one. It reads keyB and keyC where the first
                            // half-step read keyD and keyE.
                            charAt2 = (Character) ((Method) cached2).invoke(null, os2);
                        } catch (Throwable e3) {
                            failure = e3;
                            break;
                        }
                        charArr3[0] = charAt2;
                        i4 -= 40503;
                        round++;
                        continue;
                    }
                    int position1 = decodeState.index;
                    // After the 16 rounds, both characters are written to the output at the same
                    // position they were read from.
                    charArr2[position1] = charArr3[0];
                    charArr2[position1 + 1] = charArr3[1];
                    try {
                        Object[] os1 = new Object[2];
                        os1[1] = decodeState;
                        os1[0] = decodeState;
                        Object cached = unnamed.MethodCache.get(-1533046672);
                        if (cached == null) {
                            cached = unnamed.MethodCache.load(Gravity.getAbsoluteGravity(0, 0),
                                    (char) ((byte) KeyEvent.getModifierMetaStateMask() + 14168),
                                    (ViewConfiguration.getScrollBarFadeDuration() >> 16) + 16, -1021855891, false, "",
                                    new Class[]{Object.class, Object.class});
                        }
                        ((Method) cached).invoke(null, os1);
                        continue outer;
                    } catch (Throwable e3) {
                        failure = e3;
                    }
                    break;
                }
                // Failures from invoke arrive wrapped. The wrapped cause is rethrown when there is
                // one, so callers see the original exception.
                Throwable cause = failure.getCause();
                if (cause != null) {
                    throw sneakyThrow(cause);
                }
                throw sneakyThrow(failure);
            }
            // count can be less than the input length. A count larger than the output throws
            // StringIndexOutOfBoundsException.
            out[0] = new String(charArr2, 0, count);
        }

        /**
         * Returns normally only when reply has a status whose dispatched integer equals 660592555.
         * A missing status or any other value is sent to Reporter together with two decoded
         * strings and the status, and then CryptoException is raised.
         */
        public static void checkResult(Reply reply) {
            JsonToken2 status = reply.status();
            if (status != null) {
                flagF = (flagG + 121) % 128;
                if (((Integer) JsonToken2.dispatch(new Object[]{status}, 133283821, -133283820,
                        System.identityHashCode(status))).intValue() == 660592555) {
                    flagF = (flagG + 1) % 128;
                    return;
                }
            }
            int i1 = 2 - Color.blue(0);
            Object[] os = new Object[3];
            Object[] os1 = new Object[1];
            decode("", i1, os1);
            os[0] = ((String) os1[0]).intern();
            int i2 = View.MeasureSpec.getMode(0) + 26;
            Object[] os2 = new Object[1];
            decode("", i2, os2);
            os[1] = ((String) os2[0]).intern();
            os[2] = status;
            Reporter.submit(os, -390657552, 390657553, (int) System.currentTimeMillis());
            throw new CryptoException();
        }

        /**
         * States that don't expect a byte reply reject it here. EmptySession overrides this to
         * take the reply that moves it to PendingSession.
         */
        @Override
        public void onBytes(byte[] data, Reply reply) {
            throw new UnsupportedOperationException();
        }

        /**
         * Accepts 4 to 16 characters, each an ASCII digit. For example "1234" passes, "123" fails
         * on length and "12a4" fails at the third character, both failures with
         * IllegalArgumentException. A null pin raises NullPointerException first.
         */
        public void validateLength(CharSequence pin) {
            Objects.requireNonNull(pin);
            int length = pin.length();
            if (length >= 4) {
                flagF = (flagG + 77) % 128;
                if (length <= 16) {
                    for (int i = 0; i < length; i++) {
                        flagF = (flagG + 125) % 128;
                        char c = pin.charAt(i);
                        if (c < '0' || c > '9') {
                            throw new IllegalArgumentException();
                        }
                    }
                    return;
                }
            }
            throw new IllegalArgumentException();
        }

        /**
         * Writes enrollment results into the store. It seals a PinRecord when data is given, and
         * stores the key blob, slot and fingerprint when example names a key. Three pairing rules
         * are checked before the editor opens: rotate needs example, data needs aBuffer, and pin
         * needs data. If a PIN was sealed, the state then becomes a ReadySession with code 3.
         */
        public final void persist(CharSequence pin, byte[] data, boolean rotate, SessionHandler example,
                SessionHandler aBuffer) {
            try {
                Integer size = 16;
                int i = flagF;
                flagG = (i + 51) % 128;
                // rotate without example raises LoadException before anything else runs.
                if (rotate) {
                    i += 13;
                    flagG = i % 128;
                    if (example == null) {
                        throw new LoadException();
                    }
                }
                int one = 1;
                int dataMissing;
                if (data == null) {
                    flagF = (flagG + 105) % 128;
                    dataMissing = 1;
                } else {
                    dataMissing = 0;
                }
                // data and aBuffer must be both present or both absent. The XOR of the two null
                // flags is 1 exactly when one of them is missing. For example, data set and
                // aBuffer null gives 0 ^ 1 = 1 and raises IllegalArgumentException.
                if ((dataMissing ^ (aBuffer == null ? 1 : 0)) != 0) {
                    throw new IllegalArgumentException();
                }
                // The same rule applies to pin and data. applyRecords passes null for pin, data
                // and aBuffer with rotate false, which gives 1 ^ 1 = 0 in both checks, so it
                // passes.
                if (((pin != null ? 0 : one) ^ (data == null ? 1 : 0)) != 0) {
                    throw new IllegalArgumentException();
                }
                Object[] os = new Object[1];
                SecureVault.Session rsp = (SecureVault.Session) SecureVault.dispatch(os, -1976666354, 1976666362,
                        System.identityHashCode(os[0] = session.engine));
                byte[] homerIdent;
                if (example != null) {
                    homerIdent = example.keyId();
                } else {
                    homerIdent = null;
                }
                byte[] mimic;
                byte[] sharedSeal;
                long offset;
                byte[] salt;
                // aBuffer supplies the MAC, seal, timestamp and salt that go into the vault and
                // the new PinRecord. Without it, these stay null and the timestamp is 0.
                if (aBuffer != null) {
                    int i3 = flagF + 17;
                    flagG = i3 % 128;
                    if (i3 % 2 == 0) {
                        aBuffer.mac();
                        aBuffer.seal();
                        aBuffer.timestamp();
                        aBuffer.salt();
                        throw null;
                    }
                    mimic = aBuffer.mac();
                    sharedSeal = aBuffer.seal();
                    offset = aBuffer.timestamp();
                    salt = aBuffer.salt();
                } else {
                    offset = 0L;
                    mimic = null;
                    sharedSeal = null;
                    salt = null;
                }
                Cache2.Editor cylinder = session.store.edit();
                try {
                    SecureScope scope = new SecureScope();
                    try {
                        byte[] plain;
                        if (data == null) {
                            plain = null;
                        } else {
                            // In onPin's call, data is the encryptedKey that encryptInput produced
                            // with this same MAC key. Decrypting it gives the plaintext both key
                            // derivations below use.
                            plain = (byte[]) SecureScope.track(new Object[]{scope, rsp.macKey.decrypt(data)}, 1074955465,
                                    -1074955463, System.identityHashCode(scope));
                        }
                        if (rotate) {
                            int i3 = flagF + 31;
                            flagG = i3 % 128;
                            if (i3 % 2 == 0) {
                                rsp.reset();
                                throw null;
                            }
                            // The reset runs after data has been decrypted with macKey, so that
                            // decryption uses the session as it was before the reset.
                            rsp.reset();
                        }
                        byte[] alloc;
                        byte[] idle;
                        byte[] draw;
                        if (homerIdent != null) {
                            // The key named by example's key id must unwrap. Otherwise
                            // LoadException is thrown before the record is touched.
                            alloc = rsp.unwrap(homerIdent);
                            if (alloc == null) {
                                throw new LoadException();
                            }
                            idle = rsp.currentSlot();
                            draw = rsp.currentFingerprint();
                        } else {
                            alloc = null;
                            idle = null;
                            draw = null;
                        }
                        VaultRecord helloStamp = cylinder.root().record();
                        byte[] pinHash;
                        byte[] sessionKey;
                        if (data != null) {
                            // This pin secret derivation matches openWithSecret's pin key
                            // derivation, with the decrypted data in the place of the secret
                            // bytes.
                            rsp.setPinSecret((byte[]) SecureScope.track(new Object[]{scope,
                                    (byte[]) SecureVault.dispatch(new Object[]{pin, plain, salt, session.codec},
                                    -2137403904, 2137403908, (int) System.currentTimeMillis())}, 1074955465,
                                    -1074955463, System.identityHashCode(scope)));
                            SecureVault.Session.apply(new Object[]{rsp, mimic, sharedSeal}, -1517405553, 1517405556,
                                    System.identityHashCode(rsp));
                            // A fresh KDF salt and a fresh nonce are requested with size 16 on
                            // every call. Both are written into the record below, which is where
                            // openWithSecret reads them to rebuild the same key.
                            byte[] kdfSalt = (byte[]) RandomBytes.generate(new Object[]{rsp.random(), size}, 882920478,
                                    -882920478, 16);
                            byte[] nonce = (byte[]) RandomBytes.generate(new Object[]{rsp.random(), size}, 882920478,
                                    -882920478, 16);
                            byte[] derived = (byte[]) SecureScope.track(new Object[]{scope,
                                    (byte[]) SecureVault.dispatch(new Object[]{plain, kdfSalt, session.codec},
                                    -1615508355, 1615508356, (int) System.currentTimeMillis())}, 1074955465,
                                    -1074955463, System.identityHashCode(scope));
                            KeyMessage sealedKey = (KeyMessage) (Message) SecureScope.track(new Object[]{scope,
                                    SecureVault.Session.cipher(derived).withNonce(nonce)}, -327507863, 327507864,
                                    System.identityHashCode(scope));
                            // The PinRecord carries the MAC, timestamp, salt and PIN. openWithData
                            // and openWithSecret read the MAC, timestamp and salt back after
                            // opening it.
                            PinRecord pinRecord = (PinRecord) (Message) SecureScope.track(new Object[]{scope,
                                    new PinRecord()}, -327507863, 327507864, System.identityHashCode(scope));
                            pinRecord.setMac(mimic);
                            pinRecord.setTimestamp(offset);
                            pinRecord.setSalt(salt);
                            pinRecord.setPin(pin);
                            helloStamp.setKdfSalt(kdfSalt);
                            helloStamp.setNonce(nonce);
                            // Seals the PinRecord under the key derived from plain, the new KDF
                            // salt and the new nonce.
                            helloStamp.seal(pinRecord, sealedKey);
                            pinHash = (byte[]) Hash.digest(new Object[]{pin}, 555660586, -555660582,
                                    (int) System.currentTimeMillis());
                            sessionKey = rsp.bindSession(pinHash, derived);
                            flagF = (flagG + 25) % 128;
                        } else {
                            pinHash = null;
                            sessionKey = null;
                        }
                        // A new key replaces the old stored item. The item under the old key id is
                        // removed before the new one is stored, the new id goes into the record,
                        // and the archive is set to null.
                        if (homerIdent != null) {
                            String flavor = helloStamp.getKeyId();
                            if (flavor != null) {
                                cylinder.remove(flavor);
                            }
                            helloStamp.setKeyId(cylinder.store(homerIdent));
                            helloStamp.setBlob(alloc);
                            helloStamp.setSlot(idle);
                            helloStamp.setFingerprint(draw);
                            helloStamp.setArchive(null);
                        }
                        // Commit comes before the session apply and the state change. A failed
                        // commit therefore leaves the vault session unapplied and the state
                        // unchanged.
                        cylinder.commit();
                        SecureVault.Session.apply(new Object[]{rsp}, -1345599783, 1345599784,
                                System.identityHashCode(rsp));
                        // sessionKey is set only when data was given. A key-only persist, as
                        // applyRecords makes, keeps the current state.
                        if (sessionKey != null) {
                            session.state = session.new ReadySession(3, pinHash, sessionKey, mimic, offset);
                        }
                    } catch (Throwable th) {
                        try {
                            scope.close();
                        } catch (Throwable th2) {
                            th.addSuppressed(th2);
                        }
                        throw th;
                    }
                    scope.close();
                } catch (Throwable th) {
                    if (cylinder != null) {
                        try {
                            cylinder.close();
                        } catch (Throwable th2) {
                            th.addSuppressed(th2);
                        }
                    }
                    throw th;
                }
                int i2 = flagG + 97;
                flagF = i2 % 128;
                if (i2 % 2 != 0) {
                    cylinder.close();
                    int i4 = 31 / 0;
                    return;
                }
                cylinder.close();
            } catch (Throwable undeclared) {
                throw sneakyThrow(undeclared);
            }
        }

        /**
         * Default for states that have nothing to export.
         */
        public byte[] exportSecret() {
            throw new ReadException();
        }

        /**
         * Asks SessionStore.dispatch for the owner's isActive. An active state gets CardException
         * and any other state gets IllegalStateException.
         */
        public byte[] enroll(CharSequence pin, CharSequence label, CharSequence newPin) {
            int i = flagF + 11;
            flagG = i % 128;
            if (i % 2 == 0) {
                Object[] os = new Object[1];
                ((Boolean) SessionStore.dispatch(os, 278117243, -278117243,
                        System.identityHashCode(os[0] = session))).booleanValue();
                throw null;
            }
            Object[] os = new Object[1];
            if ((Boolean) SessionStore.dispatch(os, 278117243, -278117243, System.identityHashCode(os[0] = session))) {
                throw new CardException();
            }
            throw new IllegalStateException();
        }

        /**
         * Only ActiveSession offers unlocking. All other states throw CardStateException from this
         * method and the next one.
         */
        public void unlockWithSecret(CharSequence pin, CharSequence secret) {
            throw new CardStateException();
        }

        public void unlock(CharSequence pin, byte[] data, int mode) {
            throw new CardStateException();
        }

        /**
         * Reports the owner's current state's isActive through the default branch of
         * SessionStore.dispatch, which is the only branch that returns a Boolean.
         */
        public boolean isAvailable() {
            flagG = (flagF + 81) % 128;
            Object[] os = new Object[1];
            boolean result = (Boolean) SessionStore.dispatch(os, 278117243, -278117243,
                    System.identityHashCode(os[0] = session));
            flagF = (flagG + 73) % 128;
            return result;
        }

        /**
         * Hashes pin, builds a session handle for slot bp around that hash, and passes the hash to
         * ArrayUtils.dispatch in a finally block, so that call runs even when buildRecord throws.
         */
        public final SessionHandle load(Slot bp, CharSequence pin) {
            int base = flagF + 63;
            flagG = base % 128;
            byte[] pinHash;
            if (base % 2 != 0) {
                pinHash = (byte[]) Hash.digest(new Object[]{pin}, 555660586, -555660582,
                        (int) System.currentTimeMillis());
                try {
                    return buildRecord(bp, pinHash);
                } finally {
                    ArrayUtils.dispatch(new Object[]{pinHash}, -1821864722, 1821864723, (int) System.currentTimeMillis());
                }
            }
            pinHash = (byte[]) Hash.digest(new Object[]{pin}, 555660586, -555660582, (int) System.currentTimeMillis());
            try {
                buildRecord(bp, pinHash);
            } finally {
                ArrayUtils.dispatch(new Object[]{pinHash}, -1821864722, 1821864723, (int) System.currentTimeMillis());
            }
            throw null;
        }

        /**
         * Only ActiveSession and its subclass ReadySession report true.
         */
        public boolean isActive() {
            flagF = (flagG + 111) % 128;
            return false;
        }

        /**
         * Throws ChallengeException when the owner reports active and IllegalStateException
         * otherwise. EmptySession overrides this with a keyring decrypt.
         */
        public byte[] decrypt(CharSequence pin, byte[] data) {
            int i = flagF + 19;
            flagG = i % 128;
            if (i % 2 == 0) {
                isAvailable();
                throw null;
            }
            if (isAvailable()) {
                throw new ChallengeException();
            }
            throw new IllegalStateException();
        }

        /**
         * Assembles a SessionHandle from a fresh codec envelope carrying pinHash, the codec's
         * device info, and slot bp. Nothing is written to the store.
         */
        public final SessionHandle buildRecord(Slot bp, byte[] pinHash) {
            Envelope header = session.codec.newEnvelope();
            DeviceInfo info = session.codec.device();
            header.setPinHash(pinHash);
            SessionHandle issueProblem = new SessionHandle();
            issueProblem.setSlot(bp);
            issueProblem.setEnvelope(header);
            issueProblem.setDevice(info);
            flagG = (flagF + 85) % 128;
            return issueProblem;
        }

        public CommandInfo policy() {
            int i = flagG + 113;
            flagF = i % 128;
            if (i % 2 != 0) {
                throw null;
            }
            return null;
        }

        public byte[] authorize(CharSequence pin) {
            throw new ReadException();
        }
    }

    /**
     * State before any key is installed. decrypt runs a keyring exchange over the DECRYPT slot,
     * and onBytes takes the reply that installs a key and moves the store to PendingSession.
     */
    public class EmptySession extends SessionBase {
        public static int ticketCounter;
        public static int ticketIndex = 1;
        /**
         * Enclosing store, used by the static helper and by onBytes.
         */
        public SessionStore session4;

        public EmptySession() {
            super();
            this.session4 = SessionStore.this;
        }

        /**
         * args are self, pin and data. pin is hashed into a DECRYPT-slot handle, and data is read
         * by the keyring into a WrappedReader. The exchange, with this session as its listener
         * argument, returns the result bytes.
         */
        private static Object decryptPayload(Object[] args) {
            EmptySession aRq = (EmptySession) args[0];
            CharSequence kvvSet = (CharSequence) args[1];
            byte[] kvvRcvVoid = (byte[]) args[2];
            int i = EmptySession.ticketIndex;
            int i1 = i ^ 0x7b;
            int i2 = (i & 0x7b | i1) << 1;
            int i3 = -i1;
            ticketCounter = ((i2 ^ i3) + ((i2 & i3) << 1)) % 128;
            Objects.requireNonNull(kvvSet);
            Objects.requireNonNull(kvvRcvVoid);
            SessionHandle slot = aRq.load(Slot.DECRYPT, kvvSet);
            byte[] digest;
            try {
                WrappedReader reader = aRq.session4.keyring.read(kvvRcvVoid);
                digest = aRq.session4.keyring.exchange(reader, slot, aRq);
            } finally {
                // The handle's key info is released in finally, on success and on failure alike.
                Cleaner.release(new Object[]{slot.keyInfo()}, -48417458, 48417477, (int) System.currentTimeMillis());
            }
            int i4 = EmptySession.ticketIndex;
            int i5 = i4 & 9;
            int i6 = (i4 ^ 9 | i5) << 1;
            int i7 = -((i4 | 9) & ~i5);
            ticketCounter = (((i6 | i7) << 1) - (i7 ^ i6)) % 128;
            return digest;
        }

        /**
         * The three int arguments are ignored. Every call goes to decryptPayload.
         */
        public static Object runDecrypt(Object[] args, int flag, int f2, int rcv) {
            return decryptPayload(args);
        }

        /**
         * Installs the key a reply names. A status of 1094840945 raises CardReply before
         * checkResult could turn it into CryptoException. Otherwise the first handler at level KEY
         * must name a key the vault finds; the vault is then cleared, rotated, given data and
         * applied, and the state becomes PendingSession. If there is no KEY handler or the key id
         * is unknown, LoadException is raised.
         */
        @Override
        public void onBytes(byte[] data, Reply resultXml) {
            try {
                int i = ticketCounter;
                EmptySession.ticketIndex = ((i ^ 0x65) + ((i & 0x65) << 1)) % 128;
                Object[] os = new Object[1];
                if (((Integer) JsonToken2.dispatch(os, 133283821, -133283820,
                        System.identityHashCode(os[0] = resultXml.status()))).intValue() == 1094840945) {
                    throw new CardReply();
                }
                checkResult(resultXml);
                Iterator iterator = resultXml.handlers().iterator();
                int index = EmptySession.ticketIndex;
                int i1 = index & 0x7d;
                int i2 = -(-(index ^ 0x7d | i1));
                ticketCounter = ((i1 ^ i2) + ((i2 & i1) << 1)) % 128;
                while (iterator.hasNext()) {
                    int i3 = ticketCounter + 57;
                    EmptySession.ticketIndex = i3 % 128;
                    SessionHandler rec;
                    boolean matches;
                    if (i3 % 2 == 0) {
                        rec = (SessionHandler) iterator.next();
                        Level2 level = rec.level();
                        Level2 keyLevel = Level2.KEY;
                        int i9 = 72 / 0;
                        matches = level == keyLevel;
                    } else {
                        rec = (SessionHandler) iterator.next();
                        matches = rec.level() == Level2.KEY;
                    }
                    // Handlers at other levels are skipped. Only the first KEY handler is acted
                    // on, because the method returns or throws while handling it.
                    if (!matches) {
                        ticketCounter = (EmptySession.ticketIndex + 83) % 128;
                        continue;
                    }
                    int index1 = EmptySession.ticketIndex;
                    int i4 = (index1 ^ 0x48) + ((index1 & 0x48) << 1) - 1;
                    ticketCounter = i4 % 128;
                    if (i4 % 2 != 0) {
                        Object[] os1 = new Object[1];
                        ((SecureVault.Session) SecureVault.dispatch(os1, -1976666354, 1976666362,
                                System.identityHashCode(os1[0] = session4.engine))).find(rec.keyId());
                        throw null;
                    }
                    Object[] os1 = new Object[1];
                    SecureVault.Session rep = (SecureVault.Session) SecureVault.dispatch(os1, -1976666354, 1976666362,
                            System.identityHashCode(os1[0] = session4.engine));
                    if (rep.find(rec.keyId()) == null) {
                        throw new LoadException();
                    }
                    // The order is clear, rotate, apply with data, then the closing apply. The
                    // state switch comes after all of them.
                    rep.clear();
                    rep.rotate();
                    SecureVault.Session.apply(new Object[]{rep, data}, -2020733437, 2020733437,
                            System.identityHashCode(rep));
                    SecureVault.Session.apply(new Object[]{rep}, -1345599783, 1345599784, System.identityHashCode(rep));
                    session4.state = session4.new PendingSession();
                    int i5 = ticketCounter;
                    int i6 = i5 & 0xb;
                    int i7 = (i5 | 0xb) & ~i6;
                    int i8 = i6 << 1;
                    EmptySession.ticketIndex = ((i7 ^ i8) + ((i7 & i8) << 1)) % 128;
                    return;
                }
                throw new LoadException();
            } catch (Throwable undeclared) {
                throw sneakyThrow(undeclared);
            }
        }

        /**
         * Replaces the SessionBase default, which throws, so an empty vault can still run a
         * DECRYPT exchange.
         */
        @Override
        public final byte[] decrypt(CharSequence pin, byte[] data) {
            return (byte[]) runDecrypt(new Object[]{this, pin, data}, 1042280330, -1042280330,
                    System.identityHashCode(this));
        }
    }

    /**
     * Unlocked state, built by openWithData, openWithSecret or persist, that keeps the pin hash,
     * session key, MAC and timestamp from the unlock. Its operations go through dispatch:
     * exporting a bundle, sending PIN and confirm records, applying card replies, and dropping
     * back to ActiveSession.
     */
    public class ReadySession extends ActiveSession {
        public static int ticketCounter2;
        public static int ticketIndex2 = 1;
        /**
         * Policy derived once from the unlock code, in the constructor.
         */
        public CommandInfo policy;
        /**
         * salt holds the pin hash and iv holds the session key. exportBundle passes both to vault
         * open to get the key bundle back.
         */
        public final byte[] salt;
        public byte[] iv;
        /**
         * The MAC and timestamp from the PinRecord. writeEntry passes mac to restore together with
         * the item key, and passes timestamp to keyring.send.
         */
        public byte[] mac;
        public long timestamp;

        public ReadySession(int code, byte[] pinHash, byte[] sessionKey, byte[] macBytes, long stamp) {
            super();
            this.salt = pinHash;
            this.iv = sessionKey;
            this.mac = macBytes;
            this.timestamp = stamp;

            this.policy = CommandInfo.fromCode(code);
        }

        /**
         * args are self and a new PIN, which must pass validateLength. The PIN is set on a SESSION
         * handle keyed by the stored pin hash, with a KEY-level Walker added, and its text bytes
         * are encrypted under the MAC key for the payload handler. The handle and handler go to
         * dispatch in the layout writeEntry reads. The plain bytes are passed to
         * ArrayUtils.dispatch in finally.
         */
        public static Object writeRecord(Object[] args) {
            ReadySession caps = (ReadySession) args[0];
            Object[] os1 = new Object[1];
            CharSequence proc = (CharSequence) args[1];
            os1[0] = proc;
            Objects.requireNonNull(proc);
            caps.validateLength(proc);
            SessionHandle procI = caps.buildRecord(Slot.SESSION, caps.salt);
            Walker cres = new Walker();
            cres.setLevel(Level2.KEY);
            procI.entries().add(cres);
            byte[] cMaj = (byte[]) TextBytes.encode(os1, 2008405479, -2008405446, (int) System.currentTimeMillis());
            byte[] sessionId;
            try {
                procI.setPin(proc);
                // This is the same MAC-key encryption encryptInput uses to produce encryptedKey.
                byte[] encrypted = caps.outer().engine.macKey.encrypt(cMaj);
                sessionId = (byte[]) dispatch(new Object[]{caps, procI,
                        new SessionStore$ReadySession$PayloadHandler(caps, encrypted)}, -1258796827, 1258796830,
                        System.identityHashCode(caps));
            } finally {
                ArrayUtils.dispatch(new Object[]{cMaj}, -1821864722, 1821864723, (int) System.currentTimeMillis());
            }
            int i = ReadySession.ticketIndex2;
            int i2 = i ^ 0x75;
            int i3 = -(-((i & 0x75) << 1));
            ticketCounter2 = (((i2 | i3) << 1) - (i3 ^ i2)) % 128;
            return sessionId;
        }

        /**
         * args are self, a handle and a callback. The vault session is restored with the stored
         * MAC and the item key, and keyring.send then carries the handle with the stored timestamp
         * and the callback. The bytes it returns are this method's result, and the handle goes to
         * ArrayUtils.dispatch in finally whatever send does.
         */
        public static Object writeEntry(Object[] args) {
            ReadySession rsc = (ReadySession) args[0];
            SessionHandle procI = (SessionHandle) args[1];
            PageLoader.Callback procProv = (PageLoader.Callback) args[2];
            byte[] common;
            try {
                SecureVault vault = rsc.outer().engine;
                SecureVault.Session rep = (SecureVault.Session) SecureVault.dispatch(new Object[]{vault}, -1976666354,
                        1976666362, System.identityHashCode(vault));
                rep.restore(-1229803959, rsc.mac, rep.itemKey);
                common = rsc.outer().keyring.send(new BundleReader(rep), rsc.timestamp, procI, procProv);
            } finally {
                ArrayUtils.dispatch(new Object[]{procI}, -2081069510, 2081069513, (int) System.currentTimeMillis());
            }
            int identityHashCode = System.identityHashCode(rsc);
            int i2 = 0x93ecca1d ^ identityHashCode;
            int i3 = ~identityHashCode;
            int i4 = 0x93ecca1d & identityHashCode;
            int i5 = i2 & i4 | i2 ^ i4;
            int i6 = (i5 | ~i5) & ~i5;
            int i7 = -(-((i6 & 0x641201c2 | 0x641201c2 ^ i6) * 336));
            int i8 = 0xba4ef0c1 & i7;
            int i9 = (i7 | 0xba4ef0c1) & ~i8;
            int i10 = i8 << 1;
            int i11 = (i9 & i10) + (i9 | i10);
            int i12 = ~(identityHashCode & 0x64d241c7 | (0x64d241c7 & i3 | 0x9b2dbe38 & identityHashCode));
            int i13 = (i12 & 0x932c8a18 | 0x932c8a18 ^ i12) * -168;
            int i14 = i11 ^ i13;
            int i15 = ((i13 & i11 | i14) << 1) - i14;
            int i16 = 0x64d241c7 & i3 | i3 ^ 0x64d241c7;
            int i17 = (i16 | ~i16) & ~i16;
            int i18 = 0x93ecca1d & i17;
            int i19 = (0x93ecca1d | i17) & ~i18;
            int i20 = (i19 & i18 | i19 ^ i18) * 168;
            int i21 = i15 & i20;
            int i22 = i15 | i20;
            int i23 = ((i21 | i22) << 1) - (i22 ^ i21);
            int identityHashCode1 = System.identityHashCode(rsc);
            int i24 = ~(0xabdbefff | ~identityHashCode1);
            int i25 = ~(0x57ffb6db & identityHashCode1 | 0x57ffb6db ^ identityHashCode1);
            int i26 = i24 & i25;
            int i27 = (i24 | i25) & ~i26;
            int i28 = -1611178614 - ~((i27 & i26 | i27 ^ i26) * -272);
            int i29 = ~identityHashCode1 & 0xa88a6db4 | identityHashCode1 & 0x5775924b;
            int i30 = 0xa88a6db4 & identityHashCode1;
            int i31 = ~(i29 & i30 | i29 ^ i30);
            int i32 = ~i31 & 0x351824b | 0xfcae7db4 & i31;
            int i33 = i31 & 0x351824b;
            int i34 = (i33 & i32 | i32 ^ i33) * -272;
            int i35 = i28 ^ i34;
            int i36 = (i34 & i28 | i35) << 1;
            int i37 = -i35;
            int i38 = ((i36 | i37) << 1) - (i36 ^ i37);
            int i39 = identityHashCode1 & 0x5775924b | 0x5775924b ^ identityHashCode1;
            int i40 = (i39 | ~i39) & ~i39;
            int i41 = 0x54ae3490 ^ i40;
            int i42 = i40 & 0x54ae3490;
            int i43 = -(-((i42 & i41 | i41 ^ i42) * 272));
            int i44 = i38 & i43;
            int i45 = -(-(i43 ^ i38 | i44));
            if (i23 <= ((i44 | i45) << 1) - (i45 ^ i44)) {
                throw null;
            }
            return common;
        }

        /**
         * Produces the blob that openWithData reads back. The key bundle is opened from the stored
         * pin hash and session key, serialized, and encrypted with the storage key. When the vault
         * check fails, the current archive is first exported into the record and committed. The
         * cleartext and the bundle are passed to ArrayUtils.dispatch on both the success path and
         * the exception path.
         */
        public static Object exportBundle(Object[] args) {
            ReadySession rsc = (ReadySession) args[0];
            int index = ReadySession.ticketIndex2;
            ReadySession.ticketCounter2 = (((index | 0x61) << 1) - (index ^ 0x61)) % 128;
            byte[] cleartext = null;
            ByteBundle keyBundle = null;
            byte[] coolTable;
            try {
                Cache2.Editor cctsd = rsc.outer().store.edit();
                try {
                    SecureVault.Session vParts = (SecureVault.Session) SecureVault.dispatch(new Object[]{rsc.outer().engine},
                            -1976666354, 1976666362, System.identityHashCode(rsc.outer().engine));
                    // If open throws before these are set, the cleanup calls in the outer catch
                    // receive null.
                    keyBundle = vParts.open(rsc.salt, rsc.iv);
                    cleartext = (byte[]) ByteBundle.dispatch(new Object[]{keyBundle}, -1727640509, 1727640510,
                            System.identityHashCode(keyBundle));
                    if (!(Boolean) SecureVault.dispatch(new Object[]{vParts}, 191524789, -191524787,
                            System.identityHashCode(vParts))) {
                        int counter = ReadySession.ticketCounter2;
                        int i1 = counter & 1;
                        int i2 = -(-(counter ^ 1 | i1));
                        int i3 = (i1 & i2) + (i2 | i1);
                        ReadySession.ticketIndex2 = i3 % 128;
                        if (i3 % 2 == 0) {
                            byte[] xeu = vParts.exportArchive();
                            cctsd.root().record().setArchive(xeu);
                            // This archive commit is the only store write in this method. The
                            // editor is closed after encryption in either case.
                            cctsd.commit();
                            SecureVault.Session.apply(new Object[]{vParts}, -1345599783, 1345599784,
                                    System.identityHashCode(vParts));
                            int i4 = 82 / 0;
                        } else {
                            byte[] xeu2 = vParts.exportArchive();
                            cctsd.root().record().setArchive(xeu2);
                            cctsd.commit();
                            SecureVault.Session.apply(new Object[]{vParts}, -1345599783, 1345599784,
                                    System.identityHashCode(vParts));
                        }
                        int index1 = ReadySession.ticketIndex2;
                        int i5 = index1 & 0x3f;
                        int i6 = index1 ^ 0x3f | i5;
                        ReadySession.ticketCounter2 = ((i5 & i6) + (i6 | i5)) % 128;
                    }
                    // The storage key used here is the one openWithData decrypts with.
                    coolTable = vParts.storageKey.encrypt(cleartext);
                } catch (Throwable th) {
                    if (cctsd != null) {
                        try {
                            cctsd.close();
                        } catch (Throwable th2) {
                            th.addSuppressed(th2);
                            throw th;
                        }
                        int index1 = ReadySession.ticketIndex2;
                        int i1 = index1 & 0x27;
                        int i2 = -(-(index1 ^ 0x27 | i1));
                        ReadySession.ticketCounter2 = ((i1 & i2) + (i2 | i1)) % 128;
                    }
                    throw th;
                }
                if (cctsd != null) {
                    int index1 = ReadySession.ticketIndex2;
                    int i1 = index1 & 0x5f;
                    int i2 = (index1 ^ 0x5f | i1) << 1;
                    int i3 = -((index1 | 0x5f) & ~i1);
                    int i4 = ((i2 | i3) << 1) - (i3 ^ i2);
                    ReadySession.ticketCounter2 = i4 % 128;
                    if (i4 % 2 != 0) {
                        cctsd.close();
                        int i6 = 44 / 0;
                    } else {
                        cctsd.close();
                    }
                    int index2 = ReadySession.ticketIndex2;
                    int i6 = index2 & 0x55;
                    ReadySession.ticketCounter2 = (((index2 | 0x55) & ~i6) + (i6 << 1)) % 128;
                }
            } catch (Throwable th) {
                ArrayUtils.dispatch(new Object[]{cleartext}, -1821864722, 1821864723, (int) System.currentTimeMillis());
                ArrayUtils.dispatch(new Object[]{keyBundle}, -2081069510, 2081069513, (int) System.currentTimeMillis());
                throw sneakyThrow(th);
            }
            ArrayUtils.dispatch(new Object[]{cleartext}, -1821864722, 1821864723, (int) System.currentTimeMillis());
            ArrayUtils.dispatch(new Object[]{keyBundle}, -2081069510, 2081069513, (int) System.currentTimeMillis());
            ReadySession.ticketCounter2 = (-2 - ~(ReadySession.ticketIndex2 + 50)) % 128;
            return coolTable;
        }

        /**
         * Turns a card reply into CardRecord children of a TreeNode, keyed by handler id. Handlers
         * are told apart by the hash of their level name: one kind fills id and data, one fills
         * id, name, type and expiry, and one is kept as the key handler for persist. Handlers of
         * any other kind are ignored. Status checks come first, as in EmptySession.onBytes.
         */
        public static Object applyRecords(Object[] args) {
            SessionBase base = (ReadySession) args[0];
            Object[] os1 = new Object[1];
            Reply reply = (Reply) args[1];
            android.support.v4.media.a_2.a(args[2]);
            int counter = ReadySession.ticketCounter2;
            int i1 = (counter | 0x11) << 1;
            int i2 = -(~counter & 0x11 | counter & ~0x11);
            ReadySession.ticketIndex2 = (((i1 | i2) << 1) - (i2 ^ i1)) % 128;
            if (((Integer) JsonToken2.dispatch(os1, 133283821, -133283820,
                    System.identityHashCode(os1[0] = reply.status()))).intValue() == 1094840945) {
                throw new CardReply();
            }
            checkResult(reply);
            TreeNode csc = new TreeNode<>(new CardRecord());
            Iterator iterator = reply.handlers().iterator();
            ReadySession.ticketIndex2 = (ReadySession.ticketCounter2 + 35) % 128;
            SessionHandler keyHandler = null;
            while (iterator.hasNext()) {
                int index = ReadySession.ticketIndex2;
                int i3 = (index ^ 0x21 | index & 0x21) << 1;
                int i4 = -(~index & 0x21 | index & ~0x21);
                int i5 = (i3 & i4) + (i4 | i3);
                ReadySession.ticketCounter2 = i5 % 128;
                SessionHandler rec;
                int name;
                if (i5 % 2 != 0) {
                    rec = (SessionHandler) iterator.next();
                    name = rec.level().name().hashCode();
                    int i7 = 59 / 0;
                } else {
                    rec = (SessionHandler) iterator.next();
                    name = rec.level().name().hashCode();
                }
                int i6;
                if (name == -2096993864) {
                    String paren = rec.id();
                    CardRecord cnm = (CardRecord) csc.child(paren);
                    cnm.setId(paren);
                    cnm.setData(rec.data(null));
                    ReadySession.ticketCounter2 = (ReadySession.ticketIndex2 + 85) % 128;
                    int index1 = ReadySession.ticketIndex2;
                    i6 = (index1 & 0x17) - ~(index1 | 0x17) - 1;
                } else if (name == 1646015152) {
                    String paren = rec.id();
                    CardRecord cnm = (CardRecord) csc.child(paren);
                    cnm.setId(paren);
                    cnm.setName(rec.name());
                    cnm.setType(rec.type());
                    cnm.setExpiry(rec.expiry());
                    int index1 = ReadySession.ticketIndex2;
                    i6 = ((index1 | 0x47) << 1) - (~index1 & 0x47 | index1 & ~0x47);
                } else if (name == 1691488127) {
                    // PendingSession.onPin takes the same level-name hash as its key handler. If
                    // several handlers match, the last one wins.
                    keyHandler = rec;
                    ReadySession.ticketCounter2 = (ReadySession.ticketIndex2 + 49) % 128;
                    continue;
                } else {
                    int index1 = ReadySession.ticketIndex2;
                    i6 = (index1 & 0x17) - ~(index1 | 0x17) - 1;
                }
                ReadySession.ticketCounter2 = i6 % 128;
            }
            // A key-only persist: rotate is false and there is no pin, data or buffer, so only key
            // data from keyHandler is stored and the state is unchanged. A null keyHandler leads
            // to a commit with no changes.
            base.persist(null, null, false, keyHandler, null);
            csc.build();
            throw null;
        }

        /**
         * Returns the policy set in the constructor.
         */
        public static Object getPolicyField(Object[] args) {
            ReadySession rsc = (ReadySession) args[0];
            int i = ReadySession.ticketIndex2;
            int i1 = i & 0x6f;
            int i2 = i1 + (i ^ 0x6f | i1);
            ticketCounter2 = i2 % 128;
            int i3 = i2 % 2;
            CommandInfo current = rsc.policy;
            if (i3 != 0) {
                throw null;
            }
            int i4 = i & 0x33;
            ticketCounter2 = (i4 + (i ^ 0x33 | i4)) % 128;
            return current;
        }

        /**
         * Selects one of eight branches from a weighted bit mix of a, b and c, so the constants
         * each caller passes decide its branch. The branches return bytes from writeEntry,
         * exportBundle, writeRecord or confirm, the policy from getPolicyField, or null from
         * resetState.
         */
        public static Object dispatch(Object[] args, int a, int b, int c) {
            int notA = ~a;
            int notB = ~b;
            int notAOrNotB = notA | notB;
            int notC = ~c;
            int aOrNotC = a | notC;
            switch (a * 569 + b * 569 + (~notAOrNotB | ~(notA | notC) | ~(notB | notC)) * -1136
                    + (~(notA | c) | ~(notB | c) | ~(aOrNotC | b)) * -568
                    + (~aOrNotC | ~(b | notC) | ~(notAOrNotB | c)) * 568) {
                case 1: {
                    ReadySession shippers = (ReadySession) args[0];
                    CharSequence toXhtmlStrict = (CharSequence) args[1];
                    TreeNode spec = (TreeNode) args[2];
                    CardSet dang = (CardSet) args[3];
                    android.support.v4.media.a_2.a(args[4]);
                    Objects.requireNonNull(toXhtmlStrict);
                    Objects.requireNonNull(spec);
                    Objects.requireNonNull(null);
                    throw null;
                }
                case 2:
                    return getPolicyField(args);
                case 3:
                    return writeEntry(args);
                case 4:
                    return exportBundle(args);
                case 5:
                    return writeRecord(args);
                case 6:
                    return confirm(args);
                case 7:
                    return applyRecords(args);
                default:
                    return resetState(args);
            }
        }

        /**
         * Switches to a fresh ActiveSession first and then runs a vault call on engine. The new
         * state does not carry over the unlock data held by this ReadySession.
         */
        public static Object resetState(Object[] args) {
            Object[] os1 = new Object[1];
            ReadySession rsc = (ReadySession) args[0];
            SessionStore owner = rsc.outer();
            owner.state = owner.new ActiveSession();
            SecureVault.dispatch(os1, 1011525312, -1011525302, System.identityHashCode(os1[0] = rsc.outer().engine));
            int counter = ReadySession.ticketCounter2;
            int i1 = (counter ^ 0xd) + ((counter & 0xd) << 1);
            ReadySession.ticketIndex2 = i1 % 128;
            if (i1 % 2 == 0) {
                throw null;
            }
            return null;
        }

        /**
         * args are self, a PIN, a tag and a value. The tag selects PRIMARY or SECONDARY, and any
         * other tag raises IllegalArgumentException. The PIN is hashed into a SESSION handle
         * carrying a CONFIRM-level Walker with the kind and value. That handle goes to dispatch in
         * writeEntry's layout, with this state as the callback.
         */
        public static Object confirm(Object[] args) {
            SessionBase keyId = (ReadySession) args[0];
            CharSequence id = (CharSequence) args[1];
            int tag = ((Number) args[2]).intValue();
            String param = (String) args[3];
            int counter = ReadySession.ticketCounter2;
            int i1 = counter & 0x31;
            int i2 = (counter | 0x31) & ~i1;
            int i3 = i1 << 1;
            int i4 = (i2 & i3) + (i2 | i3);
            ReadySession.ticketIndex2 = i4 % 128;
            if (i4 % 2 == 0) {
                Objects.requireNonNull(id);
                Objects.requireNonNull(param);
                throw null;
            }
            Objects.requireNonNull(id);
            Objects.requireNonNull(param);
            Kind kind2;
            if (tag != -2124013896) {
                if (tag != -1541263599) {
                    throw new IllegalArgumentException();
                }
                kind2 = Kind.SECONDARY;
                int counter1 = ReadySession.ticketCounter2;
                int i5 = counter1 & 5;
                ReadySession.ticketIndex2 = (((counter1 | 5) & ~i5) + (i5 << 1)) % 128;
            } else {
                kind2 = Kind.PRIMARY;
                int index = ReadySession.ticketIndex2;
                int i5 = index & 0x3d;
                int i6 = (index | 0x3d) & ~i5;
                int i7 = -(-(i5 << 1));
                ReadySession.ticketCounter2 = (((i6 | i7) << 1) - (i6 ^ i7)) % 128;
            }
            Object[] os1 = new Object[3];
            os1[0] = keyId;
            // load hashes id as a PIN. writeRecord, by contrast, reuses the pin hash stored at
            // unlock.
            SessionHandle proti = keyId.load(Slot.SESSION, id);
            os1[1] = proti;
            os1[2] = keyId;
            Walker proc = new Walker();
            proc.setLevel(Level2.CONFIRM);
            proc.setKind(kind2);
            proc.setValue(param);
            proti.entries().add(proc);
            byte[] msl = (byte[]) dispatch(os1, -1258796827, 1258796830, System.identityHashCode(keyId));
            int counter2 = ReadySession.ticketCounter2;
            int i6 = counter2 & 0x19;
            int i7 = i6 + (counter2 ^ 0x19 | i6);
            ReadySession.ticketIndex2 = i7 % 128;
            if (i7 % 2 == 0) {
                int i8 = 83 / 0;
            }
            return msl;
        }

        @Override
        public final byte[] exportSecret() {
            return (byte[]) dispatch(new Object[]{this}, 518475826, -518475822, System.identityHashCode(this));
        }

        @Override
        public final CommandInfo policy() {
            return (CommandInfo) dispatch(new Object[]{this}, 382584603, -382584601, System.identityHashCode(this));
        }

        @Override
        public final byte[] authorize(CharSequence pin) {
            return (byte[]) dispatch(new Object[]{this, pin}, 143012709, -143012704, System.identityHashCode(this));
        }

        /**
         * Enclosing store, reached from the static helpers that only have the instance.
         */
        private SessionStore outer() {
            return SessionStore.this;
        }
    }

    /**
     * State after a key is installed and before a PIN is set. enroll checks the new PIN, runs the
     * ENROLL exchange, and keeps the new PIN encrypted under the MAC key. onPin then takes the
     * reply and persists everything, ending in ReadySession.
     */
    public class PendingSession extends SessionBase {
        public static int ticketCounter;
        public static int ticketIndex = 1;
        /**
         * New PIN bytes encrypted with the MAC key by encryptInput. The field is null until enroll
         * succeeds. If it is still null, onPin's persist call fails the data and buffer pairing
         * check with IllegalArgumentException.
         */
        public byte[] encryptedKey;
        public SessionStore session3;

        public PendingSession() {
            super();
            this.session3 = SessionStore.this;
        }

        /**
         * args are self and a PIN. Both outcomes of the identity-hash comparison run the same null
         * and minimum-length checks, so the result does not depend on that comparison. Lengths
         * below 4 or above 16 raise IllegalArgumentException, as does a character outside '0' to
         * '9' that the loop reads.
         */
        private static Object validateInput(Object[] args) {
            int i1 = 0;
            PendingSession aPexi = (PendingSession) args[0];
            CharSequence sep = (CharSequence) args[1];
            int identityHashCode = System.identityHashCode(aPexi);
            int i2 = ~identityHashCode;
            int i3 = 0xdb7fb5ff & i2;
            int i4 = (i2 | 0xdb7fb5ff) & ~i3;
            int i5 = -(-((i4 & i3 | i4 ^ i3) * 494));
            int i6 = 0xa4c2f19a & i5;
            int i7 = i5 ^ 0xa4c2f19a | i6;
            int i8 = ((i6 | i7) << 1) - (i7 ^ i6);
            int i9 = ~identityHashCode;
            int i10 = ~(i9 & 0xcb6fa55f | i9 ^ 0xcb6fa55f);
            int i11 = ~i10 & 0xca26845f | 0x35d97ba0 & i10;
            int i12 = i10 & 0xca26845f;
            int i13 = i12 & i11 | i11 ^ i12;
            int i14 = -(-((i13 & 0x101010a0 | i13 ^ 0x101010a0) * 494));
            int i15 = i8 & i14;
            int i16 = i14 ^ i8 | i15;
            int i17 = (i15 ^ i16) + ((i16 & i15) << 1);
            int identityHashCode1 = System.identityHashCode(aPexi);
            int i18 = ~identityHashCode1;
            int i19 = ~(0xb5bf471d | i18);
            int i20 = -2 - ~(1923348074 - ~-(-((i19 & 0x115800ca | 0x115800ca ^ i19) * -602)));
            int i21 = 0xb5bf471d & identityHashCode1;
            int i22 = ~i21 & (0xb5bf471d | identityHashCode1);
            int i23 = ~(i21 & i22 | i22 ^ i21);
            int i24 = ~i23 & 0x4000c2 | ~0x4000c2 & i23;
            int i25 = i23 & 0x4000c2;
            int i26 = i25 & i24 | i24 ^ i25;
            int i27 = ~identityHashCode1;
            int i28 = (identityHashCode1 | i18) & i27;
            int i29 = i28 & 0xb5bf471d | ~i28 & 0x4a40b8e2;
            int i30 = i28 & 0x4a40b8e2;
            int i31 = i30 & i29 | i29 ^ i30;
            int i32 = i31 & 0x115800ca;
            int i33 = (i31 | 0x115800ca) & ~i32;
            int i34 = i33 & i32 | i33 ^ i32;
            int i35 = (i34 | ~i34) & ~i34;
            int i36 = i26 & i35;
            int i37 = (i35 | i26) & ~i36;
            int i38 = (i37 & i36 | i37 ^ i36) * -301;
            int i39 = i20 & i38;
            int i40 = i38 ^ i20 | i39;
            int i41 = (i39 & i40) + (i40 | i39);
            int i42 = ~(i27 ^ 0x115800ca | i27 & 0x115800ca) * 301;
            int length;
            if (i17 > (i41 ^ i42) + ((i42 & i41) << 1)) {
                Objects.requireNonNull(sep);
                length = sep.length();
                if (length < 4) {
                    throw new IllegalArgumentException();
                }
            } else {
                Objects.requireNonNull(sep);
                length = sep.length();
                if (length < 4) {
                    throw new IllegalArgumentException();
                }
            }
            if (length > 16) {
                throw new IllegalArgumentException();
            }
            int index = ticketIndex;
            PendingSession.ticketCounter = ((index & 0xd) + (index | 0xd)) % 128;
            while (i1 < length) {
                int m2 = ticketIndex;
                int i43 = m2 & 0x4f;
                int i44 = (m2 ^ 0x4f | i43) << 1;
                int i45 = -((m2 | 0x4f) & ~i43);
                PendingSession.ticketCounter = ((i44 ^ i45) + ((i45 & i44) << 1)) % 128;
                char c = sep.charAt(i1);
                if (c < '0') {
                    throw new IllegalArgumentException();
                }
                int counter = PendingSession.ticketCounter;
                int i46 = counter & 0x77;
                int i47 = -(-(counter ^ 0x77 | i46));
                int i48 = ((i46 ^ i47) + ((i47 & i46) << 1)) % 128;
                ticketIndex = i48;
                if (c > '9') {
                    throw new IllegalArgumentException();
                }
                int i49 = (i48 ^ 0x20) + ((i48 & 0x20) << 1) - 1;
                int i50 = i49 % 128;
                PendingSession.ticketCounter = i50;
                if (i49 % 2 != 0) {
                    int i51 = i1 | 0x2a;
                    i1 = (i51 << 1) - (~(i1 & 0x2a) & i51);
                } else {
                    int i51 = i1 ^ 0x79;
                    int i52 = (i1 & 0x79 | i51) << 1;
                    int i53 = -i51;
                    int i54 = ((i52 | i53) << 1) - (i52 ^ i53);
                    i1 = -2 - ~((i54 & ~0x76) + (i54 | 0xffffff89));
                }
                int i51 = i50 ^ 0x4d;
                ticketIndex = (((i50 & 0x4d | i51) << 1) - ~-i51 - 1) % 128;
            }
            int m2 = ticketIndex;
            int i43 = m2 & 0xf;
            int i44 = ((m2 | 0xf) & ~i43) - ~-(-(i43 << 1)) - 1;
            PendingSession.ticketCounter = i44 % 128;
            if (i44 % 2 != 0) {
                throw null;
            }
            return null;
        }

        /**
         * args are self, the current PIN, a label and the new PIN. The new PIN is checked through
         * dispatchInput in validateInput's layout, and an unready vault drops the state to
         * EmptySession with IllegalStateException. Otherwise an ENROLL handle built from the
         * current PIN, version 7, the label and a registry type goes through the keyring exchange.
         * The new PIN bytes are then encrypted into encryptedKey, and the vault session is
         * applied.
         */
        private static Object encryptInput(Object[] args) {
            PendingSession aPexi = (PendingSession) args[0];
            CharSequence sep = (CharSequence) args[1];
            CharSequence doubt = (CharSequence) args[2];
            CharSequence firehose = (CharSequence) args[3];
            int counter = PendingSession.ticketCounter;
            int i1 = (counter & ~0x1b | ~counter & 0x1b) + ((counter & 0x1b) << 1);
            ticketIndex = i1 % 128;
            if (i1 % 2 != 0) {
                Objects.requireNonNull(sep);
                Objects.requireNonNull(doubt);
                dispatchInput(new Object[]{aPexi, firehose}, 1006902981, -1006902979, System.identityHashCode(aPexi));
                Object[] os1 = new Object[1];
                SecureVault.Session repacked3 = (SecureVault.Session) SecureVault.dispatch(os1, -1976666354, 1976666362,
                        System.identityHashCode(os1[0] = aPexi.session3.engine));
                if (!repacked3.isReady()) {
                    // The state falls back before the exception is thrown, so the next call sees
                    // EmptySession.
                    aPexi.session3.state = aPexi.session3.new EmptySession();
                    throw new IllegalStateException();
                }
                SessionHandle hda = aPexi.load(Slot.ENROLL, sep);
                byte[] cHand = (byte[]) TextBytes.encode(new Object[]{firehose}, 2008405479, -2008405446,
                        (int) System.currentTimeMillis());
                byte[] cryptKey;
                try {
                    hda.setVersion(7);
                    hda.setLabel(doubt);
                    hda.setType((NodeType) Registry.create(new Object[]{887341562}, 1745517819, -1745517818, 887341562));
                    JsonToken2 pinToken = (JsonToken2) Dispatcher.invoke(new Object[]{hda.keyInfo(), 1082867806, firehose},
                            -1925167351, 1925167393, 1082867806);
                    // The exchange result is what enroll returns to its caller.
                    cryptKey = aPexi.session3.keyring.exchange(new WrappedReader(repacked3), hda, aPexi);
                    aPexi.encryptedKey = repacked3.macKey.encrypt(cHand);
                    SecureVault.Session.apply(new Object[]{repacked3}, -1345599783, 1345599784,
                            System.identityHashCode(repacked3));
                } finally {
                    // The new PIN bytes and the handle are cleared in finally, after encryptedKey
                    // has already been set.
                    ArrayUtils.dispatch(new Object[]{cHand}, -1821864722, 1821864723, (int) System.currentTimeMillis());
                    ArrayUtils.dispatch(new Object[]{hda}, -2081069510, 2081069513, (int) System.currentTimeMillis());
                }
                int counter1 = PendingSession.ticketCounter;
                int i3 = counter1 & 0x23;
                int i4 = -(-(counter1 ^ 0x23 | i3));
                ticketIndex = (((i3 | i4) << 1) - (i4 ^ i3)) % 128;
                return cryptKey;
            }
            Objects.requireNonNull(sep);
            Objects.requireNonNull(doubt);
            dispatchInput(new Object[]{aPexi, firehose}, 1006902981, -1006902979, System.identityHashCode(aPexi));
            Object[] os1 = new Object[1];
            ((SecureVault.Session) SecureVault.dispatch(os1, -1976666354, 1976666362,
                    System.identityHashCode(os1[0] = aPexi.session3.engine))).isReady();
            throw null;
        }

        /**
         * Has three outcomes, chosen from a weighted mix of a, b and c: encryptInput,
         * validateInput, or a Boolean from an identity-hash comparison. The Boolean branch is the
         * only one whose result isAvailable's cast can accept.
         */
        public static Object dispatchInput(Object[] args, int a, int b, int c) {
            int notB = ~b;
            int selector = a * 367 + b * 367 + (a | b) * -366 + (~(notB | c) | a) * -366
                    + (~(a | notB | c) | ~(b | ~a)) * 366;
            boolean z = true;
            if (selector != 1) {
                if (selector != 2) {
                    PendingSession aPexi = (PendingSession) args[0];
                    int i6 = ~System.identityHashCode(aPexi);
                    int i7 = ~(0x945210f1 & i6 | 0x945210f1 ^ i6);
                    int i8 = 0x83ddc2f1 & i7;
                    int i9 = (i7 | 0x83ddc2f1) & ~i8;
                    int i10 = 0x83ddc2f1 & i6;
                    int i11 = (i6 | 0x83ddc2f1) & ~i10;
                    int i12 = ~(i11 & i10 | i11 ^ i10);
                    int i13 = i12 & 0x14021000;
                    int i14 = (i12 | 0x14021000) & ~i13;
                    int identityHashCode = System.identityHashCode(aPexi);
                    int i15 = ~identityHashCode;
                    int i16 = ~0x828251 & i15;
                    int i17 = (i15 | 0xff7d7dae) & ~i16;
                    int i18 = ~(i17 & i16 | i17 ^ i16);
                    int i19 = i18 & 0x735442a;
                    int i20 = identityHashCode & 0xf755cae;
                    int i21 = (identityHashCode | 0xf755cae) & ~i20;
                    int i22 = i21 & i20 | i21 ^ i20;
                    int i23 = i22 & 0xf73d652a;
                    int i24 = (i22 | 0xf73d652a) & ~i23;
                    return 1819035523 + (i9 & i8 | i9 ^ i8) * -983 - ~-~-(-((i14 & i13 | i14 ^ i13) * 983)) - 2
                            > -896502168 - ~-~(((i18 | 0x735442a) & ~i19 | i19) * -591)
                            - ~((i24 & i23 | i24 ^ i23) * 591) - 1 ? false : z;
                }
                return validateInput(args);
            }
            return encryptInput(args);
        }

        /**
         * Finishes enrollment from a PIN reply. After checkResult, it keeps the last handler seen
         * at each of two levels, told apart by the hash of the level name. Both are required, or
         * LoadException is raised. persist then rotates the vault, installs the key from the first
         * handler, seals the PIN with the second handler's salt and MAC, and moves the store to
         * ReadySession.
         */
        @Override
        public void onPin(CharSequence pin, Reply resultXml) {
            int i = PendingSession.ticketCounter + 113;
            ticketIndex = i % 128;
            Iterator hReceiver;
            if (i % 2 == 0) {
                checkResult(resultXml);
                hReceiver = resultXml.handlers().iterator();
                int i2 = 23 / 0;
            } else {
                checkResult(resultXml);
                hReceiver = resultXml.handlers().iterator();
            }
            SessionHandler srvcsPS = null;
            SessionHandler procCbak = null;
            while (hReceiver.hasNext()) {
                int i3 = PendingSession.ticketCounter;
                ticketIndex = ((i3 & 0x3f) + (i3 | 0x3f)) % 128;
                SessionHandler asponder = (SessionHandler) hReceiver.next();
                int name = asponder.level().name().hashCode();
                if (name != 1211037657) {
                    if (name == 1691488127) {
                        int i4 = PendingSession.ticketCounter;
                        ticketIndex = (((i4 | 0x1d) << 1) - (~i4 & 0x1d | i4 & ~0x1d)) % 128;
                        srvcsPS = asponder;
                        continue;
                    }
                } else {
                    int i4 = PendingSession.ticketCounter;
                    ticketIndex = (((i4 ^ 0x1f | i4 & 0x1f) << 1) - (~i4 & 0x1f | i4 & ~0x1f)) % 128;
                    procCbak = asponder;
                }
                System.identityHashCode(this);
                System.identityHashCode(this);
            }
            if (srvcsPS != null) {
                int i5 = ticketIndex;
                int i6 = i5 & 0x11;
                PendingSession.ticketCounter = (i6 + (i5 ^ 0x11 | i6)) % 128;
                if (procCbak != null) {
                    // rotate is true, so persist needs a non-null example, which the null check
                    // above has already ensured.
                    persist(pin, encryptedKey, true, srvcsPS, procCbak);
                    int i7 = PendingSession.ticketCounter + 11;
                    ticketIndex = i7 % 128;
                    if (i7 % 2 == 0) {
                        throw null;
                    }
                    return;
                }
            }
            throw new LoadException();
        }

        /**
         * Enrollment goes through dispatchInput. The selector constants decide whether
         * encryptInput runs.
         */
        @Override
        public final byte[] enroll(CharSequence pin, CharSequence label, CharSequence newPin) {
            return (byte[]) dispatchInput(new Object[]{this, pin, label, newPin}, 232689650, -232689649,
                    System.identityHashCode(this));
        }

        /**
         * Casts dispatchInput's result to Boolean, which only its identity-hash branch produces.
         */
        @Override
        public final boolean isAvailable() {
            return (Boolean) dispatchInput(new Object[]{this}, -635942337, 635942337, System.identityHashCode(this));
        }
    }

}
