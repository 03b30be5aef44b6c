/*
 * Receives the outcome of an EQ load: the stored entity, or a failure.
 */
package app.model;

import com.selviro.seke.database.entity.EqInfoEntity;

public interface EqCallback {

    void onLoaded(EqInfoEntity entity);

    void onFail();
}
