package app.model;

import com.selviro.seke.database.entity.EqInfoEntity;

public interface EqCallback {

    void onSuccess2(EqInfoEntity entity);

    void onFail();
}
