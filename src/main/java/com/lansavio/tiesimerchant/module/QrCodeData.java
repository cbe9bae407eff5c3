/*
 * Describes one QR code by a type code, that type's description text and a name, all read-only
 * through getters.
 */
package com.lansavio.tiesimerchant.module;

import java.io.Serializable;

public class QrCodeData implements Serializable {
    private String codeType;
    private String codeTypeDes;
    private String codeName;

    public String getCodeType() {
        return codeType;
    }

    public String getCodeTypeDes() {
        return codeTypeDes;
    }

    public String getCodeName() {
        return codeName;
    }
}
