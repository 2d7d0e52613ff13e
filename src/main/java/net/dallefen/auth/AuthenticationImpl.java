/*
 * Keeps license state under three keys in a system Preferences node chosen by a class's package.
 * install writes a random ID and a start time once. check derives OK, TRIAL, NG or NEED_INSTALL
 * from the stored values. regist stores a key, and unregist removes it, replaces the ID and
 * returns a release code. Every write is flushed straight away. check reports NEED_INSTALL until
 * install has run.
 */
package net.dallefen.auth;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.util.prefs.BackingStoreException;
import java.util.prefs.Preferences;

/**
 * ライセンス認証クラス。
 * インストールID、インストール日時、認証キーをシステムのプリファレンスに保持する
 */
public class AuthenticationImpl {

    /**
     * 認証結果
     */
    public enum Auth {
        /** 認証済み */
        OK,
        /** 試用期間中 */
        TRIAL,
        /** 認証キーが不正、または試用期間終了 */
        NG,
        /** 未インストール */
        NEED_INSTALL
    }

    private static final String KEY_ID = "id";
    private static final String KEY_INSTALL_TIME = "installTime";
    private static final String KEY_LICENSE = "licenseKey";
    /**
     * This is 86,400,000 ms per day.
     */
    private static final long DAY_MILLIS = 24L * 60 * 60 * 1000;

    private final Preferences prefs;

    /**
     * コンストラクタ
     * @param cls このクラスのパッケージのシステムノードに保存する
     */
    public AuthenticationImpl(Class<?> cls) {
        // A system node is shared by all users of the machine, not stored per user.
        prefs = Preferences.systemNodeForPackage(cls);
    }

    /**
     * インストールする。インストールIDとインストール日時を記録する
     * @param prefix インストールIDのプレフィックス
     * @return インストールした場合はtrue、既にインストール済みの場合はfalse
     * @throws BackingStoreException 保存できない場合
     */
    public boolean install(String prefix) throws BackingStoreException {
        // Returning early keeps the original ID and install time, so calling install again never
        // restarts the trial.
        if (getId() != null) {
            return false;
        }
        prefs.put(KEY_ID, createId(prefix));
        prefs.putLong(KEY_INSTALL_TIME, System.currentTimeMillis());
        prefs.flush();
        return true;
    }

    /**
     * 認証状態を調べる
     * @param trialDays 試用日数
     * @param version 認証キーの対象バージョン
     * @return 認証結果
     */
    public Auth check(int trialDays, String version) {
        String id = getId();
        if (id == null) {
            return Auth.NEED_INSTALL;
        }
        String key = prefs.get(KEY_LICENSE, null);
        if (key != null) {
            // A key is valid when it equals the lowercase hex SHA-256 of the ID followed by the
            // version. Changing either value makes a stored key NG. Once a stored key mismatches,
            // the trial is not considered again.
            return digest(id + version).equals(key) ? Auth.OK : Auth.NG;
        }
        // A missing time defaults to 0, so elapsed is the whole epoch and the result is NG. The
        // int times long multiplication is done in long. For example, 30 days gives a limit of
        // 2,592,000,000 ms.
        long elapsed = System.currentTimeMillis() - prefs.getLong(KEY_INSTALL_TIME, 0);
        return elapsed < trialDays * DAY_MILLIS ? Auth.TRIAL : Auth.NG;
    }

    /**
     * インストールIDを取得する
     * @return インストールID、未インストールの場合はnull
     */
    public String getId() {
        return prefs.get(KEY_ID, null);
    }

    /**
     * 認証キーを登録する
     * @param key 入力された認証キー
     * @throws BackingStoreException 保存できない場合
     */
    public void regist(String key) throws BackingStoreException {
        prefs.put(KEY_LICENSE, key);
        prefs.flush();
    }

    /**
     * 認証を解除する。認証キーを削除し、インストールIDを新しくする
     * @param prefix インストールIDのプレフィックス
     * @return 解除コード、認証キーが登録されていない場合は""
     * @throws BackingStoreException 保存できない場合
     * @throws IOException 解除コードを作成できない場合
     */
    public String unregist(String prefix) throws BackingStoreException, IOException {
        String key = prefs.get(KEY_LICENSE, null);
        if (key == null) {
            return "";
        }
        String oldId = getId();
        prefs.remove(KEY_LICENSE);
        // The install time is left unchanged, so the trial keeps counting from the first install.
        prefs.put(KEY_ID, createId(prefix));
        prefs.flush();
        // The code is the old ID, a hyphen, then the first 16 hex characters of SHA-256 of the old
        // ID followed by the key.
        return oldId + "-" + digest(oldId + key).substring(0, 16);
    }

    private static String createId(String prefix) {
        // Eight random bytes become 16 hex characters after the prefix.
        byte[] bytes = new byte[8];
        new SecureRandom().nextBytes(bytes);
        return prefix + toHex(bytes);
    }

    private static String digest(String text) {
        try {
            MessageDigest md = MessageDigest.getInstance("SHA-256");
            return toHex(md.digest(text.getBytes(StandardCharsets.UTF_8)));
        } catch (NoSuchAlgorithmException ex) {
            // Every Java platform must support SHA-256, so this exception is not expected.
            // Wrapping it keeps callers free of a checked exception.
            throw new IllegalStateException(ex);
        }
    }

    private static String toHex(byte[] bytes) {
        StringBuilder sb = new StringBuilder();
        for (byte b : bytes) {
            // The %02x format writes each byte as two lowercase hex digits, and a negative byte
            // like -1 becomes "ff". A SHA-256 digest therefore gives 64 characters.
            sb.append(String.format("%02x", b));
        }
        return sb.toString();
    }
}
