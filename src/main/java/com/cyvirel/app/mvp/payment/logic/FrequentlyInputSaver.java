/*
 * Keeps the user's saved frequent inputs (mobile numbers, phone numbers, merchants, bills,
 * destination cards and persons) in step with how payments turn out. saveOnSuccess and
 * removeOnFailure choose the input kind from the request's opcode. Most of their branches also
 * check the caller's returnType. They then read the value from the request, and for merchants also
 * from the response. saveOnSuccess writes through saveInput to the DAO for that kind, and
 * removeOnFailure deletes the active entry holding that value. canSave combines the listener's
 * selection check with exists before a write, and destination-card saves also start a
 * destination-card backup through the shared BackupRestoreManager.
 */
package com.cyvirel.app.mvp.payment.logic;

import android.content.Context;
import android.text.TextUtils;

import com.cyvirel.app.models.bill.BillExtractor;
import com.cyvirel.app.models.profile.base.AbsMobileRequest;
import com.cyvirel.app.models.profile.bill.ServiceBillRequest;
import com.cyvirel.app.models.profile.tele.TeleRequest;
import com.cyvirel.app.models.profile.tele.TeleResponse;
import com.cyvirel.app.models.transfer.CardTransferRequest;
import com.cyvirel.app.mvp.wallet.model.WalletTransferRequest;

import app.resources3.StringResourceIds;

import di.module.SettingsStore;

import ir.welvotra.android.appayment.card.CardDao;
import ir.welvotra.android.appayment.core.base.AbsRequest;
import ir.welvotra.android.appayment.core.base.AbsResponse;
import ir.welvotra.android.core.backuprestore.model.BackupEnumType;
import ir.welvotra.android.frequently.FrequentlyInput;
import ir.welvotra.android.frequently.FrequentlyInputType;
import ir.welvotra.android.frequently.entity.FrequentlyCommon;
import ir.welvotra.android.frequently.entity.FrequentlyDestCard;
import ir.welvotra.android.frequently.entity.FrequentlyMerchant;
import ir.welvotra.android.frequently.entity.FrequentlyMobile;
import ir.welvotra.android.frequently.entity.FrequentlyPerson;
import ir.welvotra.android.frequently.entity.FrequentlyPhone;
import ir.welvotra.android.mobileoperator.domain.model.MobileOperator;

import api.request.PaymentType;
import api.request.RequestType;

import app.frequently.FrequentlyCommonDao;
import app.frequently.FrequentlyDestCardDao;
import app.frequently.FrequentlyMerchantDao;
import app.frequently.FrequentlyMobileDao;
import app.frequently.FrequentlyPersonDao;
import app.frequently.FrequentlyPhoneDao;

import app.frequently2.FrequentlyInputListener;

import app.backup.BackupRestoreManager;
import app.backup.NoOpListener;

import events.ChangeListener;

import app.logging.AppLogger;

import app.barcode.KeyUtils;

import app.text.StringUtils;

import java.sql.SQLException;

/**
 * Its collaborators live in public final fields set once by the constructor, and it keeps no other
 * state, so each call works only from its arguments and what the DAOs return.
 */
public final class FrequentlyInputSaver {

    public final Context context;
    public final SettingsStore prefs;
    public final CardDao cardDao;
    public final BackupRestoreManager dataManager;
    public final FrequentlyMobileDao mobileDao;
    public final FrequentlyPhoneDao phoneDao;
    public final FrequentlyMerchantDao merchantDao;
    public final FrequentlyCommonDao billDao;
    public final FrequentlyDestCardDao destCardDao;
    public final FrequentlyPersonDao personDao;
    /**
     * Used only by canSave: when the listener reports a type as selected, canSave returns false
     * without any lookup.
     */
    public final FrequentlyInputListener inputFilter;

    public FrequentlyInputSaver(Context context, SettingsStore prefs, CardDao cardDao, BackupRestoreManager dataManager,
                                FrequentlyMobileDao mobileDao,
                                FrequentlyPhoneDao phoneDao,
                                FrequentlyMerchantDao merchantDao,
                                FrequentlyCommonDao billDao,
                                FrequentlyDestCardDao destCardDao,
                                FrequentlyPersonDao personDao,
                                FrequentlyInputListener inputFilter) {
        this.context = context;
        this.prefs = prefs;
        this.cardDao = cardDao;
        this.dataManager = dataManager;
        this.mobileDao = mobileDao;
        this.phoneDao = phoneDao;
        this.merchantDao = merchantDao;
        this.billDao = billDao;
        this.destCardDao = destCardDao;
        this.personDao = personDao;
        this.inputFilter = inputFilter;
    }


    /**
     * Hands an entry to the DAO for its type, casting it to that type's entity class, so an entity
     * of the wrong class fails with ClassCastException. isInvalid reaches only the merchant, bill
     * and person DAOs; mobile, phone and destination-card saves ignore it. A null inputType fails
     * in the switch itself.
     */
    public final void saveInput(FrequentlyInput frequentlyInput, FrequentlyInputType inputType, boolean isDefault,
                                boolean isInvalid) {
        switch (inputType) {
            case CARD:
                // CARD has no save path: any call with this type throws, so card entries cannot be
                // written through here.
                throw new RuntimeException("not implement yet!");

            case MOBILE:
                mobileDao.save((FrequentlyMobile) frequentlyInput, isDefault);
                break;

            case PHONE:
                phoneDao.savePhone((FrequentlyPhone) frequentlyInput, isDefault);
                break;

            case MERCHANT:
                merchantDao.saveMerchant((FrequentlyMerchant) frequentlyInput, isDefault, isInvalid);
                break;

            case DEST_CARD:
                // The listener is installed before saveCard, so whether the DAO calls onOpen or
                // onClose, the same destination-card backup starts. Each call to this case passes
                // a new listener object.
                destCardDao.setListener(new ChangeListener() {
                    @Override
                    public void onOpen() {
                        FrequentlyInputSaver.runBackup(FrequentlyInputSaver.this);
                    }

                    @Override
                    public void onClose() {
                        FrequentlyInputSaver.runBackup(FrequentlyInputSaver.this);
                    }
                });
                destCardDao.saveCard((FrequentlyDestCard) frequentlyInput, isDefault);
                break;

            case BILL:
                // The bill DAO takes the type id as an argument, the same BILL id that exists and
                // removeOnFailure pass when they query or delete bills.
                billDao.saveCommon(inputType.getId(), (FrequentlyCommon) frequentlyInput, isDefault, isInvalid);
                break;

            case PERSON:
                personDao.save((FrequentlyPerson) frequentlyInput, isDefault, isInvalid);
                break;
        }
    }


    /**
     * Static bridge used by the anonymous listener in saveInput; it runs backupDestinationCard on
     * the given instance.
     */
    public static void runBackup(FrequentlyInputSaver saver) {
        saver.backupDestinationCard();
    }

    /**
     * Asks the BackupRestoreManager for a DESTINATION_CARD backup with a new NoOpListener; nothing
     * here waits on or checks the outcome.
     */
    public final void backupDestinationCard() {
        dataManager.backup(BackupEnumType.DESTINATION_CARD, new NoOpListener());
    }


    /**
     * Returns true only when the listener does not report the type as selected and no active entry
     * with this value exists. saveOnSuccess writes only when this returns false. For example, a
     * mobile number already stored makes exists true, so this returns false and saveOnSuccess goes
     * on to update that entry.
     */
    public final boolean canSave(String value, FrequentlyInputType type) {
        boolean valid = !inputFilter.isInputSelected(type);

        if (valid) {
            // exists is queried only after the selection check passes, so a selected type never
            // costs a DAO lookup.
            valid = !exists(value, type);
        }

        return valid;
    }

    /**
     * Looks the value up in the DAO for the type and reports whether a row came back. CARD
     * searches the card store by id rather than the frequent-input DAOs, and bills are searched
     * under the BILL type id. A type with no case leaves the result false.
     */
    public final boolean exists(String value, FrequentlyInputType type) {
        boolean isExist = false;

        switch (type) {
            case CARD:
                isExist = cardDao.findCardById(value) != null;
                break;

            case BILL:
                isExist = billDao.findActiveByValue(type.getId(), value) != null;
                break;

            case MOBILE:
                isExist = mobileDao.findActiveByValue(value) != null;
                break;

            case PHONE:
                isExist = phoneDao.findActiveByNumber(value) != null;
                break;

            case MERCHANT:
                isExist = merchantDao.findActiveByUniqueId(value) != null;
                break;

            case DEST_CARD:
                isExist = destCardDao.findActiveByValue(value) != null;
                break;

            case PERSON:
                isExist = personDao.findActiveByNationalCode(value) != null;
                break;

        }

        return isExist;
    }

    /**
     * Deletes the stored frequent entry that a failed request referred to. The opcode picks the
     * entity kind, and each branch also requires the request's concrete class, so a request of
     * another class does nothing. Delete errors are logged, not rethrown. The merchant and bill
     * branches catch only SQLException, so other exceptions from those deletes escape. returnType
     * matters only in the card-transfer branch.
     */
    public void removeOnFailure(AbsRequest request, AbsResponse response,
                                FrequentlyInputType returnType) {
        RequestType opCode = request.getOpcode();

        // Direct charge, mobile bill and package requests all carry a mobile number, so they share
        // one branch against the mobile DAO.
        if (opCode == RequestType.PurchaseDirectCharge.INSTANCE ||
                opCode == RequestType.MobileBillPayment.INSTANCE ||
                opCode == RequestType.DradeTiaPackage.INSTANCE) {
            if (request instanceof AbsMobileRequest) {
                AbsMobileRequest absMobileRequest = (AbsMobileRequest) request;

                String mobile = absMobileRequest.getMobileNumber();

                // Only an active entry with this exact number is found; if there is none, nothing
                // is deleted.
                FrequentlyMobile frequentlyMobileNo = mobileDao.findActiveByValue(mobile);

                if (frequentlyMobileNo != null) {
                    try {
                        mobileDao.deleteById(frequentlyMobileNo.getId());
                    } catch (Exception e) {
                        AppLogger.logException(e);
                    }
                }
            }
        } else if (opCode == RequestType.PhoneBillPayment.INSTANCE) {

            if (request instanceof AbsMobileRequest) {
                AbsMobileRequest absMobileRequest = (AbsMobileRequest) request;

                // Phone bill requests hold the landline number in AbsMobileRequest's mobile-number
                // field, and it is looked up in the phone DAO.
                String phoneNo = absMobileRequest.getMobileNumber();

                FrequentlyPhone frequentlyPhoneNo = phoneDao.findActiveByNumber(phoneNo);

                if (frequentlyPhoneNo != null) {
                    try {
                        phoneDao.deleteById(frequentlyPhoneNo.getId());
                    } catch (Exception e) {
                        AppLogger.logException(e);
                    }
                }
            }
        } else if (opCode == RequestType.ObneTo.INSTANCE && !PaymentType.isWebCode(request.getSubOpcode().getCode())) {

            // The condition above calls getSubOpcode, so ObneTo requests must carry a sub-opcode;
            // only non-web codes reach this branch.
            if (request instanceof TeleRequest) {

                TeleRequest teleRequest = (TeleRequest) request;
                // The response is cast without a check, so a TeleRequest arriving with any other
                // response class throws ClassCastException.
                TeleResponse teleResponse = (TeleResponse) response;

                // The merchant key joins the response's company id with the request's merchant
                // code through KeyUtils.joinWithUnderscore. saveOnSuccess builds the same key, so
                // both look up the same entry.
                String merchantCode = KeyUtils.joinWithUnderscore(teleResponse.getMerchantCompanyId(), teleRequest.getMerchantCode());
                FrequentlyMerchant frequentlyMerchantNo = merchantDao.findActiveByUniqueId(merchantCode);

                if (frequentlyMerchantNo != null) {
                    try {
                        merchantDao.deleteById(frequentlyMerchantNo.getId());
                    } catch (SQLException e) {
                        AppLogger.logException(e);
                    }
                }
            }
        } else if (opCode == RequestType.OtherBillPayment.INSTANCE) {
            if (request instanceof ServiceBillRequest) {
                ServiceBillRequest serviceRequest = (ServiceBillRequest) request;
                String billNum = serviceRequest.getBillId();

                FrequentlyCommon frequentlyBill = billDao.findActiveByValue(FrequentlyInputType.BILL.getId(), billNum);
                if (frequentlyBill != null) {

                    try {
                        // Bills are deleted by entry id and BILL type id together, the same pair
                        // they were found under.
                        billDao.deleteByIdAndType(frequentlyBill.getId(),
                                FrequentlyInputType.BILL.getId());
                    } catch (SQLException e) {
                        AppLogger.logException(e);
                    }

                }
            }
        } else if (opCode == RequestType.CardTransfer.INSTANCE) {
            if (request instanceof CardTransferRequest) {
                CardTransferRequest cardRequest = (CardTransferRequest) request;

                //check destination
                String cardNo = cardRequest.getDestinationCard().getCardNo();

                // A destination starting with "0" is treated as a mobile number only when
                // returnType is MOBILE. For example, "0123" with returnType MOBILE deletes from
                // the mobile DAO, while "0123" with DEST_CARD, or any other card number, goes to
                // the destination-card DAO.
                if (!TextUtils.isEmpty(cardNo) && cardNo.startsWith("0")
                        && returnType == FrequentlyInputType.MOBILE) {

                    FrequentlyMobile frequentlyMobileNo = mobileDao.findActiveByValue(cardNo);

                    if (frequentlyMobileNo != null) {
                        try {
                            mobileDao.deleteById(frequentlyMobileNo.getId());
                        } catch (Exception e) {
                            AppLogger.logException(e);
                        }
                    }
                } else {

                    // Runs for every case not caught above, whatever the returnType, including an
                    // empty or null card number.
                    FrequentlyDestCard frequentlyCard = destCardDao.findActiveByValue(cardRequest.getDestinationCard().getCardNo());

                    if (frequentlyCard != null) {
                        try {
                            destCardDao.deleteById(frequentlyCard.getId());
                        } catch (Exception e) {
                            AppLogger.logException(e);
                        }
                    }
                }
            }
        }else if (opCode == RequestType.WalletTransfer.INSTANCE) {

            if (request instanceof WalletTransferRequest) {
                WalletTransferRequest cardRequest = (WalletTransferRequest) request;
                // Wallet transfers are keyed by destination mobile, so a failure removes the
                // matching frequent mobile entry whatever returnType is.
                String cardNo = cardRequest.getDestinationMobile();

                FrequentlyMobile frequentlyMobileNo = mobileDao.findActiveByValue(cardNo);

                if (frequentlyMobileNo != null) {
                    try {
                        mobileDao.deleteById(frequentlyMobileNo.getId());
                    } catch (Exception e) {
                        AppLogger.logException(e);
                    }
                }
            }
        }
    }

    /**
     * Records or refreshes the frequent entry that a successful request used, with the same opcode
     * branches as removeOnFailure. Most branches write only when returnType names the matching
     * type and canSave returns false. Phone bills skip canSave, and wallet transfers skip
     * returnType. Each write goes through saveInput with isDefault true and isInvalid false.
     */
    public void saveOnSuccess(AbsRequest request, AbsResponse response,
                              FrequentlyInputType returnType) {
        RequestType opCode = request.getOpcode();
        if (opCode == RequestType.PurchaseDirectCharge.INSTANCE ||
                opCode == RequestType.MobileBillPayment.INSTANCE ||
                opCode == RequestType.DradeTiaPackage.INSTANCE) {

            if (returnType == FrequentlyInputType.MOBILE) {

                if (request instanceof AbsMobileRequest) {

                    AbsMobileRequest absMobileRequest = (AbsMobileRequest) request;


                    String mobile = absMobileRequest.getMobileNumber();

                    // Goes on only when canSave is false, that is when the mobile type is selected
                    // or the number is already stored.
                    if (!canSave(mobile, FrequentlyInputType.MOBILE)) {

                        String owner = absMobileRequest.getOwnerName();

                        MobileOperator operator = absMobileRequest.getMobileOperator();


                        // An existing active entry is reused so its id is kept and the save
                        // updates it, instead of adding a second row with the same number.
                        FrequentlyMobile frequentlyMobile = mobileDao.findActiveByValue(mobile);

                        if (frequentlyMobile == null) {
                            frequentlyMobile = new FrequentlyMobile();
                        }

                        frequentlyMobile.setMobileNo(mobile);
                        // The owner name is set for both values of setName's flag.
                        frequentlyMobile.setName(owner, true);
                        frequentlyMobile.setName(owner, false);

                        boolean showOperator = prefs.getBoolean("show_mobile_operator", false);

                        // The operator code is filled only when the setting is on and the entry
                        // has no code yet (0), so a stored operator is never overwritten.
                        if (showOperator && frequentlyMobile.getOperatorCode() == 0) {
                            frequentlyMobile.setOperatorCode(operator.getCode());
                        }

                        saveInput(frequentlyMobile, FrequentlyInputType.MOBILE, true, false);

                        return;
                    }
                }
            }
        } else if (opCode == RequestType.PhoneBillPayment.INSTANCE) {

            // This branch checks neither the request class nor canSave: the cast below fails for a
            // request that is not an AbsMobileRequest, and a matching returnType always leads to a
            // save.
            if (returnType == FrequentlyInputType.PHONE) {

                AbsMobileRequest absMobileRequest = (AbsMobileRequest) request;


                String mobile = absMobileRequest.getMobileNumber();
                String name = absMobileRequest.getOwnerName();

                FrequentlyPhone frequentlyPhone = phoneDao.findActiveByNumber(mobile);

                if (frequentlyPhone == null) {
                    frequentlyPhone = new FrequentlyPhone();
                }

                frequentlyPhone.setPhoneNo(mobile);

                // A null or empty owner name falls back to the localized general phone-number
                // label for both name slots.
                if (name != null && !name.equals("")) {
                    frequentlyPhone.setName(name, true);
                    frequentlyPhone.setName(name, false);
                } else {
                    frequentlyPhone.setName(context.getString(StringResourceIds.ap_general_phone_number), true);
                    frequentlyPhone.setName(context.getString(StringResourceIds.ap_general_phone_number), false);
                }

                saveInput(frequentlyPhone, FrequentlyInputType.PHONE, true, false);

            }
        } else if (opCode == RequestType.ObneTo.INSTANCE && !PaymentType.isWebCode(request.getSubOpcode().getCode())) {

            if (request instanceof TeleRequest) {

                if (returnType == FrequentlyInputType.MERCHANT) {

                    TeleRequest teleRequest = (TeleRequest) request;
                    TeleResponse teleResponse = (TeleResponse) response;
                    // Built exactly as in removeOnFailure, so the exists check and a later failure
                    // delete use the same key.
                    String merchantCode = KeyUtils.joinWithUnderscore(teleResponse.getMerchantCompanyId(), teleRequest.getMerchantCode());

                    if (!canSave(merchantCode, FrequentlyInputType.MERCHANT)) {
                        // Besides passing the canSave check, the request itself must ask for
                        // saving through getSaveUseful.
                        if (teleRequest.getSaveUseful()) {
                            // A new merchant entity is always built instead of loading an existing
                            // row, and its merchant code is the request's code alone, not the
                            // joined key.
                            FrequentlyMerchant frequentlyMerchant = new FrequentlyMerchant();
                            frequentlyMerchant.setMerchantCode(teleRequest.getMerchantCode());

                            // Name and company fields are filled only when the request carries a
                            // non-empty merchant name; otherwise only the merchant code is stored.
                            if (!StringUtils.isEmpty(teleRequest.getMerchantName())) {
                                frequentlyMerchant.setName(teleRequest.getMerchantName(), false);
                                frequentlyMerchant.setName(teleRequest.getMerchantName(), true);
                                frequentlyMerchant.setMerchantCompanyId(teleResponse.getMerchantCompanyId());
                                frequentlyMerchant.setMerchantCompanyName(teleResponse.getMerchantCompanyName());
                            }

                            saveInput(frequentlyMerchant, FrequentlyInputType.MERCHANT, true, false);
                        }
                    }
                }
            }
        } else if (opCode == RequestType.OtherBillPayment.INSTANCE) {
            if (request instanceof ServiceBillRequest) {

                if (returnType == FrequentlyInputType.BILL) {

                    ServiceBillRequest serviceBillRequest = (ServiceBillRequest) request;

                    String billNum = serviceBillRequest.getBillId();

                    if (!canSave(billNum, FrequentlyInputType.BILL)) {
                        // Bills are stored as common entries tagged with the BILL type id and
                        // holding the bill id as value, the same pair that exists looks up.
                        FrequentlyCommon frequentlyBill = new FrequentlyCommon();
                        frequentlyBill.setType(FrequentlyInputType.BILL.getId());
                        frequentlyBill.setValue(billNum);


                        ServiceBillRequest.BillCode billCodeStr = serviceBillRequest.getBillCode();
                        // With no bill code, the entry is saved without a name.
                        if (billCodeStr != null) {

                            String name = billCodeStr.getTypeName(context);

                            frequentlyBill.setName(name, true);
                            frequentlyBill.setName(name, false);

                        }

                        // The built entry is dropped, not saved, when BillExtractor reports this
                        // bill id as disabled.
                        if (!BillExtractor.Companion.isDisabled(serviceBillRequest.getBillId())) {
                            saveInput(frequentlyBill, FrequentlyInputType.BILL, true, false);
                        }
                    }
                }
            }
        } else if (opCode == RequestType.CardTransfer.INSTANCE) {
            if (request instanceof CardTransferRequest) {

                CardTransferRequest cardRequest = (CardTransferRequest) request;

                String cardNo = cardRequest.getDestinationCard().getCardNo();

                // A destination starting with "0" is saved as a mobile number only when returnType
                // is MOBILE; with any other returnType, control falls through to the
                // destination-card check below.
                if (!TextUtils.isEmpty(cardNo) && cardNo.startsWith("0")) {
                    //found mobile for transfer card to mobile
                    if (returnType == FrequentlyInputType.MOBILE) {

                        if (!canSave(cardNo, FrequentlyInputType.MOBILE)) {
                            FrequentlyMobile frequentlyMobile = mobileDao.findActiveByValue(cardNo);

                            if (frequentlyMobile == null) {
                                frequentlyMobile = new FrequentlyMobile();
                            }

                            frequentlyMobile.setMobileNo(cardNo);
                            saveInput(frequentlyMobile, FrequentlyInputType.MOBILE, true, false);
                        }
                        // Returning here even when canSave was true and nothing was written stops
                        // a mobile destination from also being checked as a destination card.
                        return;
                    }
                }

                //found destination card
                if (returnType == FrequentlyInputType.DEST_CARD) {
                    if (!canSave(cardRequest.getDestinationCard().getCardNo(), FrequentlyInputType.DEST_CARD)) {

                        FrequentlyDestCard frequentlyCard = new FrequentlyDestCard();

                        frequentlyCard.setCardNo(cardRequest.getDestinationCard().getCardNo());
                        // The new card carries the ap-card flag, the holder name for both flag
                        // values and the current time as last usage. It is saved through
                        // saveInput, which also installs the backup listener.
                        frequentlyCard.setApCard(cardRequest.getIsDestinationApCard());
                        frequentlyCard.setName(cardRequest.getHolderName(), true);
                        frequentlyCard.setName(cardRequest.getHolderName(), false);
                        frequentlyCard.setLastUsageTime(System.currentTimeMillis());

                        saveInput(frequentlyCard, FrequentlyInputType.DEST_CARD, true, false);
                    }

                }

            }
        }else if (opCode == RequestType.WalletTransfer.INSTANCE) {

            if (request instanceof WalletTransferRequest) {

                WalletTransferRequest cardRequest = (WalletTransferRequest) request;

                //found destination mobile
                String mobile = cardRequest.getDestinationMobile();
                // Wallet transfers save the destination mobile without checking returnType, under
                // the same canSave rule as the other mobile saves.
                if (!canSave(mobile, FrequentlyInputType.MOBILE)) {

                    String owner = cardRequest.getAccountOwner();

                    FrequentlyMobile frequentlyMobile = mobileDao.findActiveByValue(mobile);

                    if (frequentlyMobile == null) {
                        frequentlyMobile = new FrequentlyMobile();
                    }

                    frequentlyMobile.setMobileNo(mobile);
                    // A null account owner leaves any name already on a reused entry unchanged.
                    if(owner!=null) {
                        frequentlyMobile.setName(owner, true);
                        frequentlyMobile.setName(owner, false);
                    }

                    saveInput(frequentlyMobile, FrequentlyInputType.MOBILE, true, false);

                    return;
                }
            }
        }
    }
}
