package com.renritor.db.sqlite.crypt;

/**
 * SQLite encryption cipher parameters, named as the library names them: the name is the property key
 */
public enum SQLiteCryptParam {
    legacy,
    legacy_page_size,
    kdf_iter,
    fast_kdf_iter,
    hmac_use,
    hmac_pgno,
    hmac_salt_mask,
    kdf_algorithm,
    hmac_algorithm,
    plaintext_header_size
}
