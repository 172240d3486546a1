package com.cyvirel.app.managers.backup.data

/**
 * نوع عملیات مرتبط با پشتیبان
 */
enum class BackupEnumType {
    /**
     * Declaration order sets each ordinal, starting with TRANSACTION at 0.
     */
    TRANSACTION,//عملیات
    MOBILE,//خط تلفن همراه
    ADSL,//خط ثابت
    BILL,//قبض
    MERCHANT,//پذیرنده پرداختی
    FREQUENT_PHONE,//شماره غیر همراه
    DESTINATION_CARD,//مقصد کارت
    PERSON,//مخاطب
    PLATE,//پلاک
    NOTIFICATION //تنظیمات اعلان
}
