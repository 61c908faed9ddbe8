package br.com.draroren.wfapp.models;

import io.realm.RealmObject;
import io.realm.internal.RealmObjectProxy;

/**
 * Listed by ChatMediator; it has no stored fields and nothing else uses it.
 */
public class User extends RealmObject {
    public User() {
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).l();
        }
    }
}
