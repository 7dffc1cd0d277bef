package welletec.bean;

import com.google.protobuf.AbstractMessageLite;
import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.Internal;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.MessageLiteOrBuilder;
import com.google.protobuf.Parser;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.util.Collections;
import java.util.List;

public final class Package {
   private Package() {
   }

   public static void registerAllExtensions(ExtensionRegistryLite registry) {
   }

   public interface MobileInfoOrBuilder extends MessageLiteOrBuilder {
      boolean hasDeviceId();

      String getDeviceId();

      ByteString getDeviceIdBytes();

      boolean hasPlatform();

      String getPlatform();

      ByteString getPlatformBytes();

      boolean hasLongitude();

      String getLongitude();

      ByteString getLongitudeBytes();

      boolean hasLatitude();

      String getLatitude();

      ByteString getLatitudeBytes();

      boolean hasAndroidName();

      String getAndroidName();

      ByteString getAndroidNameBytes();

      boolean hasAndroidBrand();

      String getAndroidBrand();

      ByteString getAndroidBrandBytes();

      boolean hasAndroidModel();

      String getAndroidModel();

      ByteString getAndroidModelBytes();

      boolean hasVersionRelease();

      String getVersionRelease();

      ByteString getVersionReleaseBytes();

      boolean hasManufacturer();

      String getManufacturer();

      ByteString getManufacturerBytes();

      boolean hasVersionLib();

      String getVersionLib();

      ByteString getVersionLibBytes();

      boolean hasVersionCode();

      int getVersionCode();

      boolean hasVersionOS();

      int getVersionOS();

      boolean hasAndroidFingerPrint();

      String getAndroidFingerPrint();

      ByteString getAndroidFingerPrintBytes();

      boolean hasUserAgent();

      String getUserAgent();

      ByteString getUserAgentBytes();

      boolean hasLinkPlayStore();

      String getLinkPlayStore();

      ByteString getLinkPlayStoreBytes();

      boolean hasTypeCategory();

      String getTypeCategory();

      ByteString getTypeCategoryBytes();

      boolean hasImei();

      String getImei();

      ByteString getImeiBytes();

      boolean hasSoftwareVersion();

      String getSoftwareVersion();

      ByteString getSoftwareVersionBytes();

      boolean hasLanguageApp();

      String getLanguageApp();

      ByteString getLanguageAppBytes();

      boolean hasUserId();

      String getUserId();

      ByteString getUserIdBytes();

      boolean hasAcc();

      int getAcc();
   }

   public static final class MobileInfo extends GeneratedMessageLite<Package.MobileInfo, Package.MobileInfo.Builder> implements Package.MobileInfoOrBuilder {
      private int bitField0_;
      public static final int DEVICEID_FIELD_NUMBER = 1;
      private String deviceId_ = "";
      public static final int PLATFORM_FIELD_NUMBER = 2;
      private String platform_ = "";
      public static final int LONGITUDE_FIELD_NUMBER = 3;
      private String longitude_ = "";
      public static final int LATITUDE_FIELD_NUMBER = 4;
      private String latitude_ = "";
      public static final int ANDROIDNAME_FIELD_NUMBER = 5;
      private String androidName_ = "";
      public static final int ANDROIDBRAND_FIELD_NUMBER = 6;
      private String androidBrand_ = "";
      public static final int ANDROIDMODEL_FIELD_NUMBER = 7;
      private String androidModel_ = "";
      public static final int VERSIONRELEASE_FIELD_NUMBER = 8;
      private String versionRelease_ = "";
      public static final int MANUFACTURER_FIELD_NUMBER = 9;
      private String manufacturer_ = "";
      public static final int VERSIONLIB_FIELD_NUMBER = 10;
      private String versionLib_ = "";
      public static final int VERSIONCODE_FIELD_NUMBER = 11;
      private int versionCode_;
      public static final int VERSIONOS_FIELD_NUMBER = 12;
      private int versionOS_;
      public static final int ANDROIDFINGERPRINT_FIELD_NUMBER = 13;
      private String androidFingerPrint_ = "";
      public static final int USERAGENT_FIELD_NUMBER = 14;
      private String userAgent_ = "";
      public static final int LINKPLAYSTORE_FIELD_NUMBER = 15;
      private String linkPlayStore_ = "";
      public static final int TYPECATEGORY_FIELD_NUMBER = 16;
      private String typeCategory_ = "";
      public static final int IMEI_FIELD_NUMBER = 17;
      private String imei_ = "";
      public static final int SOFTWAREVERSION_FIELD_NUMBER = 18;
      private String softwareVersion_ = "";
      public static final int LANGUAGEAPP_FIELD_NUMBER = 19;
      private String languageApp_ = "";
      public static final int USERID_FIELD_NUMBER = 20;
      private String userId_ = "";
      public static final int ACC_FIELD_NUMBER = 21;
      private int acc_;
      private byte memoizedIsInitialized = (byte)2;
      private static final Package.MobileInfo DEFAULT_INSTANCE = new Package.MobileInfo();
      private static volatile Parser<Package.MobileInfo> PARSER;

      private MobileInfo() {
      }

      public boolean hasDeviceId() {
         return (this.bitField0_ & 1) != 0;
      }

      public String getDeviceId() {
         return this.deviceId_;
      }

      public ByteString getDeviceIdBytes() {
         return ByteString.copyFromUtf8(this.deviceId_);
      }

      private void setDeviceId(String value) {
         if(value == null) {
            throw new NullPointerException();
         } else {
            this.bitField0_ |= 1;
            this.deviceId_ = value;
         }
      }

      private void clearDeviceId() {
         this.bitField0_ &= -2;
         this.deviceId_ = getDefaultInstance().getDeviceId();
      }

      private void setDeviceIdBytes(ByteString value) {
         this.deviceId_ = value.toStringUtf8();
         this.bitField0_ |= 1;
      }

      public boolean hasPlatform() {
         return (this.bitField0_ & 2) != 0;
      }

      public String getPlatform() {
         return this.platform_;
      }

      public ByteString getPlatformBytes() {
         return ByteString.copyFromUtf8(this.platform_);
      }

      private void setPlatform(String value) {
         if(value == null) {
            throw new NullPointerException();
         } else {
            this.bitField0_ |= 2;
            this.platform_ = value;
         }
      }

      private void clearPlatform() {
         this.bitField0_ &= -3;
         this.platform_ = getDefaultInstance().getPlatform();
      }

      private void setPlatformBytes(ByteString value) {
         this.platform_ = value.toStringUtf8();
         this.bitField0_ |= 2;
      }

      public boolean hasLongitude() {
         return (this.bitField0_ & 4) != 0;
      }

      public String getLongitude() {
         return this.longitude_;
      }

      public ByteString getLongitudeBytes() {
         return ByteString.copyFromUtf8(this.longitude_);
      }

      private void setLongitude(String value) {
         if(value == null) {
            throw new NullPointerException();
         } else {
            this.bitField0_ |= 4;
            this.longitude_ = value;
         }
      }

      private void clearLongitude() {
         this.bitField0_ &= -5;
         this.longitude_ = getDefaultInstance().getLongitude();
      }

      private void setLongitudeBytes(ByteString value) {
         this.longitude_ = value.toStringUtf8();
         this.bitField0_ |= 4;
      }

      public boolean hasLatitude() {
         return (this.bitField0_ & 8) != 0;
      }

      public String getLatitude() {
         return this.latitude_;
      }

      public ByteString getLatitudeBytes() {
         return ByteString.copyFromUtf8(this.latitude_);
      }

      private void setLatitude(String value) {
         if(value == null) {
            throw new NullPointerException();
         } else {
            this.bitField0_ |= 8;
            this.latitude_ = value;
         }
      }

      private void clearLatitude() {
         this.bitField0_ &= -9;
         this.latitude_ = getDefaultInstance().getLatitude();
      }

      private void setLatitudeBytes(ByteString value) {
         this.latitude_ = value.toStringUtf8();
         this.bitField0_ |= 8;
      }

      public boolean hasAndroidName() {
         return (this.bitField0_ & 16) != 0;
      }

      public String getAndroidName() {
         return this.androidName_;
      }

      public ByteString getAndroidNameBytes() {
         return ByteString.copyFromUtf8(this.androidName_);
      }

      private void setAndroidName(String value) {
         if(value == null) {
            throw new NullPointerException();
         } else {
            this.bitField0_ |= 16;
            this.androidName_ = value;
         }
      }

      private void clearAndroidName() {
         this.bitField0_ &= -17;
         this.androidName_ = getDefaultInstance().getAndroidName();
      }

      private void setAndroidNameBytes(ByteString value) {
         this.androidName_ = value.toStringUtf8();
         this.bitField0_ |= 16;
      }

      public boolean hasAndroidBrand() {
         return (this.bitField0_ & 32) != 0;
      }

      public String getAndroidBrand() {
         return this.androidBrand_;
      }

      public ByteString getAndroidBrandBytes() {
         return ByteString.copyFromUtf8(this.androidBrand_);
      }

      private void setAndroidBrand(String value) {
         if(value == null) {
            throw new NullPointerException();
         } else {
            this.bitField0_ |= 32;
            this.androidBrand_ = value;
         }
      }

      private void clearAndroidBrand() {
         this.bitField0_ &= -33;
         this.androidBrand_ = getDefaultInstance().getAndroidBrand();
      }

      private void setAndroidBrandBytes(ByteString value) {
         this.androidBrand_ = value.toStringUtf8();
         this.bitField0_ |= 32;
      }

      public boolean hasAndroidModel() {
         return (this.bitField0_ & 64) != 0;
      }

      public String getAndroidModel() {
         return this.androidModel_;
      }

      public ByteString getAndroidModelBytes() {
         return ByteString.copyFromUtf8(this.androidModel_);
      }

      private void setAndroidModel(String value) {
         if(value == null) {
            throw new NullPointerException();
         } else {
            this.bitField0_ |= 64;
            this.androidModel_ = value;
         }
      }

      private void clearAndroidModel() {
         this.bitField0_ &= -65;
         this.androidModel_ = getDefaultInstance().getAndroidModel();
      }

      private void setAndroidModelBytes(ByteString value) {
         this.androidModel_ = value.toStringUtf8();
         this.bitField0_ |= 64;
      }

      public boolean hasVersionRelease() {
         return (this.bitField0_ & 128) != 0;
      }

      public String getVersionRelease() {
         return this.versionRelease_;
      }

      public ByteString getVersionReleaseBytes() {
         return ByteString.copyFromUtf8(this.versionRelease_);
      }

      private void setVersionRelease(String value) {
         if(value == null) {
            throw new NullPointerException();
         } else {
            this.bitField0_ |= 128;
            this.versionRelease_ = value;
         }
      }

      private void clearVersionRelease() {
         this.bitField0_ &= -129;
         this.versionRelease_ = getDefaultInstance().getVersionRelease();
      }

      private void setVersionReleaseBytes(ByteString value) {
         this.versionRelease_ = value.toStringUtf8();
         this.bitField0_ |= 128;
      }

      public boolean hasManufacturer() {
         return (this.bitField0_ & 256) != 0;
      }

      public String getManufacturer() {
         return this.manufacturer_;
      }

      public ByteString getManufacturerBytes() {
         return ByteString.copyFromUtf8(this.manufacturer_);
      }

      private void setManufacturer(String value) {
         if(value == null) {
            throw new NullPointerException();
         } else {
            this.bitField0_ |= 256;
            this.manufacturer_ = value;
         }
      }

      private void clearManufacturer() {
         this.bitField0_ &= -257;
         this.manufacturer_ = getDefaultInstance().getManufacturer();
      }

      private void setManufacturerBytes(ByteString value) {
         this.manufacturer_ = value.toStringUtf8();
         this.bitField0_ |= 256;
      }

      public boolean hasVersionLib() {
         return (this.bitField0_ & 512) != 0;
      }

      public String getVersionLib() {
         return this.versionLib_;
      }

      public ByteString getVersionLibBytes() {
         return ByteString.copyFromUtf8(this.versionLib_);
      }

      private void setVersionLib(String value) {
         if(value == null) {
            throw new NullPointerException();
         } else {
            this.bitField0_ |= 512;
            this.versionLib_ = value;
         }
      }

      private void clearVersionLib() {
         this.bitField0_ &= -513;
         this.versionLib_ = getDefaultInstance().getVersionLib();
      }

      private void setVersionLibBytes(ByteString value) {
         this.versionLib_ = value.toStringUtf8();
         this.bitField0_ |= 512;
      }

      public boolean hasVersionCode() {
         return (this.bitField0_ & 1024) != 0;
      }

      public int getVersionCode() {
         return this.versionCode_;
      }

      private void setVersionCode(int value) {
         this.bitField0_ |= 1024;
         this.versionCode_ = value;
      }

      private void clearVersionCode() {
         this.bitField0_ &= -1025;
         this.versionCode_ = 0;
      }

      public boolean hasVersionOS() {
         return (this.bitField0_ & 2048) != 0;
      }

      public int getVersionOS() {
         return this.versionOS_;
      }

      private void setVersionOS(int value) {
         this.bitField0_ |= 2048;
         this.versionOS_ = value;
      }

      private void clearVersionOS() {
         this.bitField0_ &= -2049;
         this.versionOS_ = 0;
      }

      public boolean hasAndroidFingerPrint() {
         return (this.bitField0_ & 4096) != 0;
      }

      public String getAndroidFingerPrint() {
         return this.androidFingerPrint_;
      }

      public ByteString getAndroidFingerPrintBytes() {
         return ByteString.copyFromUtf8(this.androidFingerPrint_);
      }

      private void setAndroidFingerPrint(String value) {
         if(value == null) {
            throw new NullPointerException();
         } else {
            this.bitField0_ |= 4096;
            this.androidFingerPrint_ = value;
         }
      }

      private void clearAndroidFingerPrint() {
         this.bitField0_ &= -4097;
         this.androidFingerPrint_ = getDefaultInstance().getAndroidFingerPrint();
      }

      private void setAndroidFingerPrintBytes(ByteString value) {
         this.androidFingerPrint_ = value.toStringUtf8();
         this.bitField0_ |= 4096;
      }

      public boolean hasUserAgent() {
         return (this.bitField0_ & 8192) != 0;
      }

      public String getUserAgent() {
         return this.userAgent_;
      }

      public ByteString getUserAgentBytes() {
         return ByteString.copyFromUtf8(this.userAgent_);
      }

      private void setUserAgent(String value) {
         if(value == null) {
            throw new NullPointerException();
         } else {
            this.bitField0_ |= 8192;
            this.userAgent_ = value;
         }
      }

      private void clearUserAgent() {
         this.bitField0_ &= -8193;
         this.userAgent_ = getDefaultInstance().getUserAgent();
      }

      private void setUserAgentBytes(ByteString value) {
         this.userAgent_ = value.toStringUtf8();
         this.bitField0_ |= 8192;
      }

      public boolean hasLinkPlayStore() {
         return (this.bitField0_ & 16384) != 0;
      }

      public String getLinkPlayStore() {
         return this.linkPlayStore_;
      }

      public ByteString getLinkPlayStoreBytes() {
         return ByteString.copyFromUtf8(this.linkPlayStore_);
      }

      private void setLinkPlayStore(String value) {
         if(value == null) {
            throw new NullPointerException();
         } else {
            this.bitField0_ |= 16384;
            this.linkPlayStore_ = value;
         }
      }

      private void clearLinkPlayStore() {
         this.bitField0_ &= -16385;
         this.linkPlayStore_ = getDefaultInstance().getLinkPlayStore();
      }

      private void setLinkPlayStoreBytes(ByteString value) {
         this.linkPlayStore_ = value.toStringUtf8();
         this.bitField0_ |= 16384;
      }

      public boolean hasTypeCategory() {
         return (this.bitField0_ & 32768) != 0;
      }

      public String getTypeCategory() {
         return this.typeCategory_;
      }

      public ByteString getTypeCategoryBytes() {
         return ByteString.copyFromUtf8(this.typeCategory_);
      }

      private void setTypeCategory(String value) {
         if(value == null) {
            throw new NullPointerException();
         } else {
            this.bitField0_ |= 32768;
            this.typeCategory_ = value;
         }
      }

      private void clearTypeCategory() {
         this.bitField0_ &= -32769;
         this.typeCategory_ = getDefaultInstance().getTypeCategory();
      }

      private void setTypeCategoryBytes(ByteString value) {
         this.typeCategory_ = value.toStringUtf8();
         this.bitField0_ |= 32768;
      }

      public boolean hasImei() {
         return (this.bitField0_ & 65536) != 0;
      }

      public String getImei() {
         return this.imei_;
      }

      public ByteString getImeiBytes() {
         return ByteString.copyFromUtf8(this.imei_);
      }

      private void setImei(String value) {
         if(value == null) {
            throw new NullPointerException();
         } else {
            this.bitField0_ |= 65536;
            this.imei_ = value;
         }
      }

      private void clearImei() {
         this.bitField0_ &= -65537;
         this.imei_ = getDefaultInstance().getImei();
      }

      private void setImeiBytes(ByteString value) {
         this.imei_ = value.toStringUtf8();
         this.bitField0_ |= 65536;
      }

      public boolean hasSoftwareVersion() {
         return (this.bitField0_ & 131072) != 0;
      }

      public String getSoftwareVersion() {
         return this.softwareVersion_;
      }

      public ByteString getSoftwareVersionBytes() {
         return ByteString.copyFromUtf8(this.softwareVersion_);
      }

      private void setSoftwareVersion(String value) {
         if(value == null) {
            throw new NullPointerException();
         } else {
            this.bitField0_ |= 131072;
            this.softwareVersion_ = value;
         }
      }

      private void clearSoftwareVersion() {
         this.bitField0_ &= -131073;
         this.softwareVersion_ = getDefaultInstance().getSoftwareVersion();
      }

      private void setSoftwareVersionBytes(ByteString value) {
         this.softwareVersion_ = value.toStringUtf8();
         this.bitField0_ |= 131072;
      }

      public boolean hasLanguageApp() {
         return (this.bitField0_ & 262144) != 0;
      }

      public String getLanguageApp() {
         return this.languageApp_;
      }

      public ByteString getLanguageAppBytes() {
         return ByteString.copyFromUtf8(this.languageApp_);
      }

      private void setLanguageApp(String value) {
         if(value == null) {
            throw new NullPointerException();
         } else {
            this.bitField0_ |= 262144;
            this.languageApp_ = value;
         }
      }

      private void clearLanguageApp() {
         this.bitField0_ &= -262145;
         this.languageApp_ = getDefaultInstance().getLanguageApp();
      }

      private void setLanguageAppBytes(ByteString value) {
         this.languageApp_ = value.toStringUtf8();
         this.bitField0_ |= 262144;
      }

      public boolean hasUserId() {
         return (this.bitField0_ & 524288) != 0;
      }

      public String getUserId() {
         return this.userId_;
      }

      public ByteString getUserIdBytes() {
         return ByteString.copyFromUtf8(this.userId_);
      }

      private void setUserId(String value) {
         if(value == null) {
            throw new NullPointerException();
         } else {
            this.bitField0_ |= 524288;
            this.userId_ = value;
         }
      }

      private void clearUserId() {
         this.bitField0_ &= -524289;
         this.userId_ = getDefaultInstance().getUserId();
      }

      private void setUserIdBytes(ByteString value) {
         this.userId_ = value.toStringUtf8();
         this.bitField0_ |= 524288;
      }

      public boolean hasAcc() {
         return (this.bitField0_ & 1048576) != 0;
      }

      public int getAcc() {
         return this.acc_;
      }

      private void setAcc(int value) {
         this.bitField0_ |= 1048576;
         this.acc_ = value;
      }

      private void clearAcc() {
         this.bitField0_ &= -1048577;
         this.acc_ = 0;
      }

      public static Package.MobileInfo parseFrom(ByteBuffer data) throws InvalidProtocolBufferException {
         return parseFrom(DEFAULT_INSTANCE, data);
      }

      public static Package.MobileInfo parseFrom(ByteBuffer data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
         return parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
      }

      public static Package.MobileInfo parseFrom(ByteString data) throws InvalidProtocolBufferException {
         return parseFrom(DEFAULT_INSTANCE, data);
      }

      public static Package.MobileInfo parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
         return parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
      }

      public static Package.MobileInfo parseFrom(byte[] data) throws InvalidProtocolBufferException {
         return parseFrom(DEFAULT_INSTANCE, data);
      }

      public static Package.MobileInfo parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
         return parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
      }

      public static Package.MobileInfo parseFrom(InputStream input) throws IOException {
         return parseFrom(DEFAULT_INSTANCE, input);
      }

      public static Package.MobileInfo parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
         return parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
      }

      public static Package.MobileInfo parseDelimitedFrom(InputStream input) throws IOException {
         return parseDelimitedFrom(DEFAULT_INSTANCE, input);
      }

      public static Package.MobileInfo parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
         return parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
      }

      public static Package.MobileInfo parseFrom(CodedInputStream input) throws IOException {
         return parseFrom(DEFAULT_INSTANCE, input);
      }

      public static Package.MobileInfo parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
         return parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
      }

      public static Package.MobileInfo.Builder newBuilder() {
         return (Package.MobileInfo.Builder)DEFAULT_INSTANCE.createBuilder();
      }

      public static Package.MobileInfo.Builder newBuilder(Package.MobileInfo prototype) {
         return (Package.MobileInfo.Builder)DEFAULT_INSTANCE.createBuilder(prototype);
      }

      protected final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke method, Object arg0, Object arg1) {
         switch(method) {
         case NEW_MUTABLE_INSTANCE:
            return new Package.MobileInfo();
         case NEW_BUILDER:
            return new Package.MobileInfo.Builder();
         case BUILD_MESSAGE_INFO:
            Object[] objects = new Object[]{"bitField0_", "deviceId_", "platform_", "longitude_", "latitude_", "androidName_", "androidBrand_", "androidModel_", "versionRelease_", "manufacturer_", "versionLib_", "versionCode_", "versionOS_", "androidFingerPrint_", "userAgent_", "linkPlayStore_", "typeCategory_", "imei_", "softwareVersion_", "languageApp_", "userId_", "acc_"};
            String info = "\u0001\u0015\0\u0001\u0001\u0015\u0015\0\0\u0002\u0001\u1008\0\u0002\u1008\u0001\u0003\u1008\u0002\u0004\u1008\u0003\u0005\u1008\u0004\u0006\u1008\u0005\u0007\u1008\u0006\b\u1008\u0007\t\u1008\b\n\u1008\t\u000b\u1004\n\f\u1004\u000b\r\u1008\f\u000e\u1008\r\u000f\u1008\u000e\u0010\u1008\u000f\u0011\u1008\u0010\u0012\u1008\u0011\u0013\u1008\u0012\u0014\u1508\u0013\u0015\u150b\u0014";
            return newMessageInfo(DEFAULT_INSTANCE, info, objects);
         case GET_DEFAULT_INSTANCE:
            return DEFAULT_INSTANCE;
         case GET_PARSER:
            Parser<Package.MobileInfo> tmp = PARSER;
            if(tmp == null) {
               synchronized(Package.MobileInfo.class) {
                  tmp = PARSER;
                  if(tmp == null) {
                     tmp = new DefaultInstanceBasedParser<Package.MobileInfo>(DEFAULT_INSTANCE);
                     PARSER = tmp;
                  }
               }
            }

            return tmp;
         case GET_MEMOIZED_IS_INITIALIZED:
            return Byte.valueOf(this.memoizedIsInitialized);
         case SET_MEMOIZED_IS_INITIALIZED:
            this.memoizedIsInitialized = (byte)(arg0 == null?0:1);
            return null;
         default:
            throw new UnsupportedOperationException();
         }
      }

      public static Package.MobileInfo getDefaultInstance() {
         return DEFAULT_INSTANCE;
      }

      public static Parser<Package.MobileInfo> parser() {
         return DEFAULT_INSTANCE.getParserForType();
      }

      static {
         GeneratedMessageLite.registerDefaultInstance(Package.MobileInfo.class, DEFAULT_INSTANCE);
      }

      public static final class Builder extends com.google.protobuf.GeneratedMessageLite.Builder<Package.MobileInfo, Package.MobileInfo.Builder> implements Package.MobileInfoOrBuilder {
         private Builder() {
            super(Package.MobileInfo.DEFAULT_INSTANCE);
         }

         public boolean hasDeviceId() {
            return this.instance.hasDeviceId();
         }

         public String getDeviceId() {
            return this.instance.getDeviceId();
         }

         public ByteString getDeviceIdBytes() {
            return this.instance.getDeviceIdBytes();
         }

         public Package.MobileInfo.Builder setDeviceId(String value) {
            this.copyOnWrite();
            ((Package.MobileInfo)this.instance).setDeviceId(value);
            return this;
         }

         public Package.MobileInfo.Builder clearDeviceId() {
            this.copyOnWrite();
            ((Package.MobileInfo)this.instance).clearDeviceId();
            return this;
         }

         public Package.MobileInfo.Builder setDeviceIdBytes(ByteString value) {
            this.copyOnWrite();
            ((Package.MobileInfo)this.instance).setDeviceIdBytes(value);
            return this;
         }

         public boolean hasPlatform() {
            return this.instance.hasPlatform();
         }

         public String getPlatform() {
            return this.instance.getPlatform();
         }

         public ByteString getPlatformBytes() {
            return this.instance.getPlatformBytes();
         }

         public Package.MobileInfo.Builder setPlatform(String value) {
            this.copyOnWrite();
            ((Package.MobileInfo)this.instance).setPlatform(value);
            return this;
         }

         public Package.MobileInfo.Builder clearPlatform() {
            this.copyOnWrite();
            ((Package.MobileInfo)this.instance).clearPlatform();
            return this;
         }

         public Package.MobileInfo.Builder setPlatformBytes(ByteString value) {
            this.copyOnWrite();
            ((Package.MobileInfo)this.instance).setPlatformBytes(value);
            return this;
         }

         public boolean hasLongitude() {
            return this.instance.hasLongitude();
         }

         public String getLongitude() {
            return this.instance.getLongitude();
         }

         public ByteString getLongitudeBytes() {
            return this.instance.getLongitudeBytes();
         }

         public Package.MobileInfo.Builder setLongitude(String value) {
            this.copyOnWrite();
            ((Package.MobileInfo)this.instance).setLongitude(value);
            return this;
         }

         public Package.MobileInfo.Builder clearLongitude() {
            this.copyOnWrite();
            ((Package.MobileInfo)this.instance).clearLongitude();
            return this;
         }

         public Package.MobileInfo.Builder setLongitudeBytes(ByteString value) {
            this.copyOnWrite();
            ((Package.MobileInfo)this.instance).setLongitudeBytes(value);
            return this;
         }

         public boolean hasLatitude() {
            return this.instance.hasLatitude();
         }

         public String getLatitude() {
            return this.instance.getLatitude();
         }

         public ByteString getLatitudeBytes() {
            return this.instance.getLatitudeBytes();
         }

         public Package.MobileInfo.Builder setLatitude(String value) {
            this.copyOnWrite();
            ((Package.MobileInfo)this.instance).setLatitude(value);
            return this;
         }

         public Package.MobileInfo.Builder clearLatitude() {
            this.copyOnWrite();
            ((Package.MobileInfo)this.instance).clearLatitude();
            return this;
         }

         public Package.MobileInfo.Builder setLatitudeBytes(ByteString value) {
            this.copyOnWrite();
            ((Package.MobileInfo)this.instance).setLatitudeBytes(value);
            return this;
         }

         public boolean hasAndroidName() {
            return this.instance.hasAndroidName();
         }

         public String getAndroidName() {
            return this.instance.getAndroidName();
         }

         public ByteString getAndroidNameBytes() {
            return this.instance.getAndroidNameBytes();
         }

         public Package.MobileInfo.Builder setAndroidName(String value) {
            this.copyOnWrite();
            ((Package.MobileInfo)this.instance).setAndroidName(value);
            return this;
         }

         public Package.MobileInfo.Builder clearAndroidName() {
            this.copyOnWrite();
            ((Package.MobileInfo)this.instance).clearAndroidName();
            return this;
         }

         public Package.MobileInfo.Builder setAndroidNameBytes(ByteString value) {
            this.copyOnWrite();
            ((Package.MobileInfo)this.instance).setAndroidNameBytes(value);
            return this;
         }

         public boolean hasAndroidBrand() {
            return this.instance.hasAndroidBrand();
         }

         public String getAndroidBrand() {
            return this.instance.getAndroidBrand();
         }

         public ByteString getAndroidBrandBytes() {
            return this.instance.getAndroidBrandBytes();
         }

         public Package.MobileInfo.Builder setAndroidBrand(String value) {
            this.copyOnWrite();
            ((Package.MobileInfo)this.instance).setAndroidBrand(value);
            return this;
         }

         public Package.MobileInfo.Builder clearAndroidBrand() {
            this.copyOnWrite();
            ((Package.MobileInfo)this.instance).clearAndroidBrand();
            return this;
         }

         public Package.MobileInfo.Builder setAndroidBrandBytes(ByteString value) {
            this.copyOnWrite();
            ((Package.MobileInfo)this.instance).setAndroidBrandBytes(value);
            return this;
         }

         public boolean hasAndroidModel() {
            return this.instance.hasAndroidModel();
         }

         public String getAndroidModel() {
            return this.instance.getAndroidModel();
         }

         public ByteString getAndroidModelBytes() {
            return this.instance.getAndroidModelBytes();
         }

         public Package.MobileInfo.Builder setAndroidModel(String value) {
            this.copyOnWrite();
            ((Package.MobileInfo)this.instance).setAndroidModel(value);
            return this;
         }

         public Package.MobileInfo.Builder clearAndroidModel() {
            this.copyOnWrite();
            ((Package.MobileInfo)this.instance).clearAndroidModel();
            return this;
         }

         public Package.MobileInfo.Builder setAndroidModelBytes(ByteString value) {
            this.copyOnWrite();
            ((Package.MobileInfo)this.instance).setAndroidModelBytes(value);
            return this;
         }

         public boolean hasVersionRelease() {
            return this.instance.hasVersionRelease();
         }

         public String getVersionRelease() {
            return this.instance.getVersionRelease();
         }

         public ByteString getVersionReleaseBytes() {
            return this.instance.getVersionReleaseBytes();
         }

         public Package.MobileInfo.Builder setVersionRelease(String value) {
            this.copyOnWrite();
            ((Package.MobileInfo)this.instance).setVersionRelease(value);
            return this;
         }

         public Package.MobileInfo.Builder clearVersionRelease() {
            this.copyOnWrite();
            ((Package.MobileInfo)this.instance).clearVersionRelease();
            return this;
         }

         public Package.MobileInfo.Builder setVersionReleaseBytes(ByteString value) {
            this.copyOnWrite();
            ((Package.MobileInfo)this.instance).setVersionReleaseBytes(value);
            return this;
         }

         public boolean hasManufacturer() {
            return this.instance.hasManufacturer();
         }

         public String getManufacturer() {
            return this.instance.getManufacturer();
         }

         public ByteString getManufacturerBytes() {
            return this.instance.getManufacturerBytes();
         }

         public Package.MobileInfo.Builder setManufacturer(String value) {
            this.copyOnWrite();
            ((Package.MobileInfo)this.instance).setManufacturer(value);
            return this;
         }

         public Package.MobileInfo.Builder clearManufacturer() {
            this.copyOnWrite();
            ((Package.MobileInfo)this.instance).clearManufacturer();
            return this;
         }

         public Package.MobileInfo.Builder setManufacturerBytes(ByteString value) {
            this.copyOnWrite();
            ((Package.MobileInfo)this.instance).setManufacturerBytes(value);
            return this;
         }

         public boolean hasVersionLib() {
            return this.instance.hasVersionLib();
         }

         public String getVersionLib() {
            return this.instance.getVersionLib();
         }

         public ByteString getVersionLibBytes() {
            return this.instance.getVersionLibBytes();
         }

         public Package.MobileInfo.Builder setVersionLib(String value) {
            this.copyOnWrite();
            ((Package.MobileInfo)this.instance).setVersionLib(value);
            return this;
         }

         public Package.MobileInfo.Builder clearVersionLib() {
            this.copyOnWrite();
            ((Package.MobileInfo)this.instance).clearVersionLib();
            return this;
         }

         public Package.MobileInfo.Builder setVersionLibBytes(ByteString value) {
            this.copyOnWrite();
            ((Package.MobileInfo)this.instance).setVersionLibBytes(value);
            return this;
         }

         public boolean hasVersionCode() {
            return this.instance.hasVersionCode();
         }

         public int getVersionCode() {
            return this.instance.getVersionCode();
         }

         public Package.MobileInfo.Builder setVersionCode(int value) {
            this.copyOnWrite();
            ((Package.MobileInfo)this.instance).setVersionCode(value);
            return this;
         }

         public Package.MobileInfo.Builder clearVersionCode() {
            this.copyOnWrite();
            ((Package.MobileInfo)this.instance).clearVersionCode();
            return this;
         }

         public boolean hasVersionOS() {
            return this.instance.hasVersionOS();
         }

         public int getVersionOS() {
            return this.instance.getVersionOS();
         }

         public Package.MobileInfo.Builder setVersionOS(int value) {
            this.copyOnWrite();
            ((Package.MobileInfo)this.instance).setVersionOS(value);
            return this;
         }

         public Package.MobileInfo.Builder clearVersionOS() {
            this.copyOnWrite();
            ((Package.MobileInfo)this.instance).clearVersionOS();
            return this;
         }

         public boolean hasAndroidFingerPrint() {
            return this.instance.hasAndroidFingerPrint();
         }

         public String getAndroidFingerPrint() {
            return this.instance.getAndroidFingerPrint();
         }

         public ByteString getAndroidFingerPrintBytes() {
            return this.instance.getAndroidFingerPrintBytes();
         }

         public Package.MobileInfo.Builder setAndroidFingerPrint(String value) {
            this.copyOnWrite();
            ((Package.MobileInfo)this.instance).setAndroidFingerPrint(value);
            return this;
         }

         public Package.MobileInfo.Builder clearAndroidFingerPrint() {
            this.copyOnWrite();
            ((Package.MobileInfo)this.instance).clearAndroidFingerPrint();
            return this;
         }

         public Package.MobileInfo.Builder setAndroidFingerPrintBytes(ByteString value) {
            this.copyOnWrite();
            ((Package.MobileInfo)this.instance).setAndroidFingerPrintBytes(value);
            return this;
         }

         public boolean hasUserAgent() {
            return this.instance.hasUserAgent();
         }

         public String getUserAgent() {
            return this.instance.getUserAgent();
         }

         public ByteString getUserAgentBytes() {
            return this.instance.getUserAgentBytes();
         }

         public Package.MobileInfo.Builder setUserAgent(String value) {
            this.copyOnWrite();
            ((Package.MobileInfo)this.instance).setUserAgent(value);
            return this;
         }

         public Package.MobileInfo.Builder clearUserAgent() {
            this.copyOnWrite();
            ((Package.MobileInfo)this.instance).clearUserAgent();
            return this;
         }

         public Package.MobileInfo.Builder setUserAgentBytes(ByteString value) {
            this.copyOnWrite();
            ((Package.MobileInfo)this.instance).setUserAgentBytes(value);
            return this;
         }

         public boolean hasLinkPlayStore() {
            return this.instance.hasLinkPlayStore();
         }

         public String getLinkPlayStore() {
            return this.instance.getLinkPlayStore();
         }

         public ByteString getLinkPlayStoreBytes() {
            return this.instance.getLinkPlayStoreBytes();
         }

         public Package.MobileInfo.Builder setLinkPlayStore(String value) {
            this.copyOnWrite();
            ((Package.MobileInfo)this.instance).setLinkPlayStore(value);
            return this;
         }

         public Package.MobileInfo.Builder clearLinkPlayStore() {
            this.copyOnWrite();
            ((Package.MobileInfo)this.instance).clearLinkPlayStore();
            return this;
         }

         public Package.MobileInfo.Builder setLinkPlayStoreBytes(ByteString value) {
            this.copyOnWrite();
            ((Package.MobileInfo)this.instance).setLinkPlayStoreBytes(value);
            return this;
         }

         public boolean hasTypeCategory() {
            return this.instance.hasTypeCategory();
         }

         public String getTypeCategory() {
            return this.instance.getTypeCategory();
         }

         public ByteString getTypeCategoryBytes() {
            return this.instance.getTypeCategoryBytes();
         }

         public Package.MobileInfo.Builder setTypeCategory(String value) {
            this.copyOnWrite();
            ((Package.MobileInfo)this.instance).setTypeCategory(value);
            return this;
         }

         public Package.MobileInfo.Builder clearTypeCategory() {
            this.copyOnWrite();
            ((Package.MobileInfo)this.instance).clearTypeCategory();
            return this;
         }

         public Package.MobileInfo.Builder setTypeCategoryBytes(ByteString value) {
            this.copyOnWrite();
            ((Package.MobileInfo)this.instance).setTypeCategoryBytes(value);
            return this;
         }

         public boolean hasImei() {
            return this.instance.hasImei();
         }

         public String getImei() {
            return this.instance.getImei();
         }

         public ByteString getImeiBytes() {
            return this.instance.getImeiBytes();
         }

         public Package.MobileInfo.Builder setImei(String value) {
            this.copyOnWrite();
            ((Package.MobileInfo)this.instance).setImei(value);
            return this;
         }

         public Package.MobileInfo.Builder clearImei() {
            this.copyOnWrite();
            ((Package.MobileInfo)this.instance).clearImei();
            return this;
         }

         public Package.MobileInfo.Builder setImeiBytes(ByteString value) {
            this.copyOnWrite();
            ((Package.MobileInfo)this.instance).setImeiBytes(value);
            return this;
         }

         public boolean hasSoftwareVersion() {
            return this.instance.hasSoftwareVersion();
         }

         public String getSoftwareVersion() {
            return this.instance.getSoftwareVersion();
         }

         public ByteString getSoftwareVersionBytes() {
            return this.instance.getSoftwareVersionBytes();
         }

         public Package.MobileInfo.Builder setSoftwareVersion(String value) {
            this.copyOnWrite();
            ((Package.MobileInfo)this.instance).setSoftwareVersion(value);
            return this;
         }

         public Package.MobileInfo.Builder clearSoftwareVersion() {
            this.copyOnWrite();
            ((Package.MobileInfo)this.instance).clearSoftwareVersion();
            return this;
         }

         public Package.MobileInfo.Builder setSoftwareVersionBytes(ByteString value) {
            this.copyOnWrite();
            ((Package.MobileInfo)this.instance).setSoftwareVersionBytes(value);
            return this;
         }

         public boolean hasLanguageApp() {
            return this.instance.hasLanguageApp();
         }

         public String getLanguageApp() {
            return this.instance.getLanguageApp();
         }

         public ByteString getLanguageAppBytes() {
            return this.instance.getLanguageAppBytes();
         }

         public Package.MobileInfo.Builder setLanguageApp(String value) {
            this.copyOnWrite();
            ((Package.MobileInfo)this.instance).setLanguageApp(value);
            return this;
         }

         public Package.MobileInfo.Builder clearLanguageApp() {
            this.copyOnWrite();
            ((Package.MobileInfo)this.instance).clearLanguageApp();
            return this;
         }

         public Package.MobileInfo.Builder setLanguageAppBytes(ByteString value) {
            this.copyOnWrite();
            ((Package.MobileInfo)this.instance).setLanguageAppBytes(value);
            return this;
         }

         public boolean hasUserId() {
            return this.instance.hasUserId();
         }

         public String getUserId() {
            return this.instance.getUserId();
         }

         public ByteString getUserIdBytes() {
            return this.instance.getUserIdBytes();
         }

         public Package.MobileInfo.Builder setUserId(String value) {
            this.copyOnWrite();
            ((Package.MobileInfo)this.instance).setUserId(value);
            return this;
         }

         public Package.MobileInfo.Builder clearUserId() {
            this.copyOnWrite();
            ((Package.MobileInfo)this.instance).clearUserId();
            return this;
         }

         public Package.MobileInfo.Builder setUserIdBytes(ByteString value) {
            this.copyOnWrite();
            ((Package.MobileInfo)this.instance).setUserIdBytes(value);
            return this;
         }

         public boolean hasAcc() {
            return this.instance.hasAcc();
         }

         public int getAcc() {
            return this.instance.getAcc();
         }

         public Package.MobileInfo.Builder setAcc(int value) {
            this.copyOnWrite();
            ((Package.MobileInfo)this.instance).setAcc(value);
            return this;
         }

         public Package.MobileInfo.Builder clearAcc() {
            this.copyOnWrite();
            ((Package.MobileInfo)this.instance).clearAcc();
            return this;
         }
      }
   }

   public interface TrackOrBuilder extends MessageLiteOrBuilder {
      boolean hasUserId();

      String getUserId();

      ByteString getUserIdBytes();

      boolean hasAcc();

      int getAcc();

      boolean hasNameApp();

      String getNameApp();

      ByteString getNameAppBytes();

      boolean hasDeviceIP();

      String getDeviceIP();

      ByteString getDeviceIPBytes();

      List<Package.PageView> getPageViewsList();

      Package.PageView getPageViews(int index);

      int getPageViewsCount();

      boolean hasTypeConnection();

      String getTypeConnection();

      ByteString getTypeConnectionBytes();
   }

   public static final class Track extends GeneratedMessageLite<Package.Track, Package.Track.Builder> implements Package.TrackOrBuilder {
      private int bitField0_;
      public static final int USERID_FIELD_NUMBER = 1;
      private String userId_ = "";
      public static final int ACC_FIELD_NUMBER = 2;
      private int acc_;
      public static final int NAMEAPP_FIELD_NUMBER = 3;
      private String nameApp_ = "";
      public static final int DEVICEIP_FIELD_NUMBER = 4;
      private String deviceIP_ = "";
      public static final int PAGEVIEWS_FIELD_NUMBER = 5;
      private Internal.ProtobufList<Package.PageView> pageViews_;
      public static final int TYPECONNECTION_FIELD_NUMBER = 6;
      private String typeConnection_ = "";
      private byte memoizedIsInitialized = (byte)2;
      private static final Package.Track DEFAULT_INSTANCE = new Package.Track();
      private static volatile Parser<Package.Track> PARSER;

      private Track() {
         this.pageViews_ = emptyProtobufList();
      }

      public boolean hasUserId() {
         return (this.bitField0_ & 1) != 0;
      }

      public String getUserId() {
         return this.userId_;
      }

      public ByteString getUserIdBytes() {
         return ByteString.copyFromUtf8(this.userId_);
      }

      private void setUserId(String value) {
         if(value == null) {
            throw new NullPointerException();
         } else {
            this.bitField0_ |= 1;
            this.userId_ = value;
         }
      }

      private void clearUserId() {
         this.bitField0_ &= -2;
         this.userId_ = getDefaultInstance().getUserId();
      }

      private void setUserIdBytes(ByteString value) {
         this.userId_ = value.toStringUtf8();
         this.bitField0_ |= 1;
      }

      public boolean hasAcc() {
         return (this.bitField0_ & 2) != 0;
      }

      public int getAcc() {
         return this.acc_;
      }

      private void setAcc(int value) {
         this.bitField0_ |= 2;
         this.acc_ = value;
      }

      private void clearAcc() {
         this.bitField0_ &= -3;
         this.acc_ = 0;
      }

      public boolean hasNameApp() {
         return (this.bitField0_ & 4) != 0;
      }

      public String getNameApp() {
         return this.nameApp_;
      }

      public ByteString getNameAppBytes() {
         return ByteString.copyFromUtf8(this.nameApp_);
      }

      private void setNameApp(String value) {
         if(value == null) {
            throw new NullPointerException();
         } else {
            this.bitField0_ |= 4;
            this.nameApp_ = value;
         }
      }

      private void clearNameApp() {
         this.bitField0_ &= -5;
         this.nameApp_ = getDefaultInstance().getNameApp();
      }

      private void setNameAppBytes(ByteString value) {
         this.nameApp_ = value.toStringUtf8();
         this.bitField0_ |= 4;
      }

      public boolean hasDeviceIP() {
         return (this.bitField0_ & 8) != 0;
      }

      public String getDeviceIP() {
         return this.deviceIP_;
      }

      public ByteString getDeviceIPBytes() {
         return ByteString.copyFromUtf8(this.deviceIP_);
      }

      private void setDeviceIP(String value) {
         if(value == null) {
            throw new NullPointerException();
         } else {
            this.bitField0_ |= 8;
            this.deviceIP_ = value;
         }
      }

      private void clearDeviceIP() {
         this.bitField0_ &= -9;
         this.deviceIP_ = getDefaultInstance().getDeviceIP();
      }

      private void setDeviceIPBytes(ByteString value) {
         this.deviceIP_ = value.toStringUtf8();
         this.bitField0_ |= 8;
      }

      public List<Package.PageView> getPageViewsList() {
         return this.pageViews_;
      }

      public List<? extends Package.PageViewOrBuilder> getPageViewsOrBuilderList() {
         return this.pageViews_;
      }

      public int getPageViewsCount() {
         return this.pageViews_.size();
      }

      public Package.PageView getPageViews(int index) {
         return this.pageViews_.get(index);
      }

      public Package.PageViewOrBuilder getPageViewsOrBuilder(int index) {
         return this.pageViews_.get(index);
      }

      private void ensurePageViewsIsMutable() {
         Internal.ProtobufList<Package.PageView> tmp = this.pageViews_;
         if(!tmp.isModifiable()) {
            this.pageViews_ = GeneratedMessageLite.mutableCopy(tmp);
         }

      }

      private void setPageViews(int index, Package.PageView value) {
         if(value == null) {
            throw new NullPointerException();
         } else {
            this.ensurePageViewsIsMutable();
            this.pageViews_.set(index, value);
         }
      }

      private void addPageViews(Package.PageView value) {
         if(value == null) {
            throw new NullPointerException();
         } else {
            this.ensurePageViewsIsMutable();
            this.pageViews_.add(value);
         }
      }

      private void addPageViews(int index, Package.PageView value) {
         if(value == null) {
            throw new NullPointerException();
         } else {
            this.ensurePageViewsIsMutable();
            this.pageViews_.add(index, value);
         }
      }

      private void addAllPageViews(Iterable<? extends Package.PageView> values) {
         this.ensurePageViewsIsMutable();
         AbstractMessageLite.addAll(values, this.pageViews_);
      }

      private void clearPageViews() {
         this.pageViews_ = emptyProtobufList();
      }

      private void removePageViews(int index) {
         this.ensurePageViewsIsMutable();
         this.pageViews_.remove(index);
      }

      public boolean hasTypeConnection() {
         return (this.bitField0_ & 16) != 0;
      }

      public String getTypeConnection() {
         return this.typeConnection_;
      }

      public ByteString getTypeConnectionBytes() {
         return ByteString.copyFromUtf8(this.typeConnection_);
      }

      private void setTypeConnection(String value) {
         if(value == null) {
            throw new NullPointerException();
         } else {
            this.bitField0_ |= 16;
            this.typeConnection_ = value;
         }
      }

      private void clearTypeConnection() {
         this.bitField0_ &= -17;
         this.typeConnection_ = getDefaultInstance().getTypeConnection();
      }

      private void setTypeConnectionBytes(ByteString value) {
         this.typeConnection_ = value.toStringUtf8();
         this.bitField0_ |= 16;
      }

      public static Package.Track parseFrom(ByteBuffer data) throws InvalidProtocolBufferException {
         return parseFrom(DEFAULT_INSTANCE, data);
      }

      public static Package.Track parseFrom(ByteBuffer data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
         return parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
      }

      public static Package.Track parseFrom(ByteString data) throws InvalidProtocolBufferException {
         return parseFrom(DEFAULT_INSTANCE, data);
      }

      public static Package.Track parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
         return parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
      }

      public static Package.Track parseFrom(byte[] data) throws InvalidProtocolBufferException {
         return parseFrom(DEFAULT_INSTANCE, data);
      }

      public static Package.Track parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
         return parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
      }

      public static Package.Track parseFrom(InputStream input) throws IOException {
         return parseFrom(DEFAULT_INSTANCE, input);
      }

      public static Package.Track parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
         return parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
      }

      public static Package.Track parseDelimitedFrom(InputStream input) throws IOException {
         return parseDelimitedFrom(DEFAULT_INSTANCE, input);
      }

      public static Package.Track parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
         return parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
      }

      public static Package.Track parseFrom(CodedInputStream input) throws IOException {
         return parseFrom(DEFAULT_INSTANCE, input);
      }

      public static Package.Track parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
         return parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
      }

      public static Package.Track.Builder newBuilder() {
         return (Package.Track.Builder)DEFAULT_INSTANCE.createBuilder();
      }

      public static Package.Track.Builder newBuilder(Package.Track prototype) {
         return (Package.Track.Builder)DEFAULT_INSTANCE.createBuilder(prototype);
      }

      protected final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke method, Object arg0, Object arg1) {
         switch(method) {
         case NEW_MUTABLE_INSTANCE:
            return new Package.Track();
         case NEW_BUILDER:
            return new Package.Track.Builder();
         case BUILD_MESSAGE_INFO:
            Object[] objects = new Object[]{"bitField0_", "userId_", "acc_", "nameApp_", "deviceIP_", "pageViews_", Package.PageView.class, "typeConnection_"};
            String info = "\u0001\u0006\0\u0001\u0001\u0006\u0006\0\u0001\u0005\u0001\u1508\0\u0002\u150b\u0001\u0003\u1508\u0002\u0004\u1508\u0003\u0005\u041b\u0006\u1008\u0004";
            return newMessageInfo(DEFAULT_INSTANCE, info, objects);
         case GET_DEFAULT_INSTANCE:
            return DEFAULT_INSTANCE;
         case GET_PARSER:
            Parser<Package.Track> tmp = PARSER;
            if(tmp == null) {
               synchronized(Package.Track.class) {
                  tmp = PARSER;
                  if(tmp == null) {
                     tmp = new DefaultInstanceBasedParser<Package.Track>(DEFAULT_INSTANCE);
                     PARSER = tmp;
                  }
               }
            }

            return tmp;
         case GET_MEMOIZED_IS_INITIALIZED:
            return Byte.valueOf(this.memoizedIsInitialized);
         case SET_MEMOIZED_IS_INITIALIZED:
            this.memoizedIsInitialized = (byte)(arg0 == null?0:1);
            return null;
         default:
            throw new UnsupportedOperationException();
         }
      }

      public static Package.Track getDefaultInstance() {
         return DEFAULT_INSTANCE;
      }

      public static Parser<Package.Track> parser() {
         return DEFAULT_INSTANCE.getParserForType();
      }

      static {
         GeneratedMessageLite.registerDefaultInstance(Package.Track.class, DEFAULT_INSTANCE);
      }

      public static final class Builder extends com.google.protobuf.GeneratedMessageLite.Builder<Package.Track, Package.Track.Builder> implements Package.TrackOrBuilder {
         private Builder() {
            super(Package.Track.DEFAULT_INSTANCE);
         }

         public boolean hasUserId() {
            return this.instance.hasUserId();
         }

         public String getUserId() {
            return this.instance.getUserId();
         }

         public ByteString getUserIdBytes() {
            return this.instance.getUserIdBytes();
         }

         public Package.Track.Builder setUserId(String value) {
            this.copyOnWrite();
            ((Package.Track)this.instance).setUserId(value);
            return this;
         }

         public Package.Track.Builder clearUserId() {
            this.copyOnWrite();
            ((Package.Track)this.instance).clearUserId();
            return this;
         }

         public Package.Track.Builder setUserIdBytes(ByteString value) {
            this.copyOnWrite();
            ((Package.Track)this.instance).setUserIdBytes(value);
            return this;
         }

         public boolean hasAcc() {
            return this.instance.hasAcc();
         }

         public int getAcc() {
            return this.instance.getAcc();
         }

         public Package.Track.Builder setAcc(int value) {
            this.copyOnWrite();
            ((Package.Track)this.instance).setAcc(value);
            return this;
         }

         public Package.Track.Builder clearAcc() {
            this.copyOnWrite();
            ((Package.Track)this.instance).clearAcc();
            return this;
         }

         public boolean hasNameApp() {
            return this.instance.hasNameApp();
         }

         public String getNameApp() {
            return this.instance.getNameApp();
         }

         public ByteString getNameAppBytes() {
            return this.instance.getNameAppBytes();
         }

         public Package.Track.Builder setNameApp(String value) {
            this.copyOnWrite();
            ((Package.Track)this.instance).setNameApp(value);
            return this;
         }

         public Package.Track.Builder clearNameApp() {
            this.copyOnWrite();
            ((Package.Track)this.instance).clearNameApp();
            return this;
         }

         public Package.Track.Builder setNameAppBytes(ByteString value) {
            this.copyOnWrite();
            ((Package.Track)this.instance).setNameAppBytes(value);
            return this;
         }

         public boolean hasDeviceIP() {
            return this.instance.hasDeviceIP();
         }

         public String getDeviceIP() {
            return this.instance.getDeviceIP();
         }

         public ByteString getDeviceIPBytes() {
            return this.instance.getDeviceIPBytes();
         }

         public Package.Track.Builder setDeviceIP(String value) {
            this.copyOnWrite();
            ((Package.Track)this.instance).setDeviceIP(value);
            return this;
         }

         public Package.Track.Builder clearDeviceIP() {
            this.copyOnWrite();
            ((Package.Track)this.instance).clearDeviceIP();
            return this;
         }

         public Package.Track.Builder setDeviceIPBytes(ByteString value) {
            this.copyOnWrite();
            ((Package.Track)this.instance).setDeviceIPBytes(value);
            return this;
         }

         public List<Package.PageView> getPageViewsList() {
            return Collections.unmodifiableList(((Package.Track)this.instance).getPageViewsList());
         }

         public int getPageViewsCount() {
            return this.instance.getPageViewsCount();
         }

         public Package.PageView getPageViews(int index) {
            return this.instance.getPageViews(index);
         }

         public Package.Track.Builder setPageViews(int index, Package.PageView value) {
            this.copyOnWrite();
            ((Package.Track)this.instance).setPageViews(index, value);
            return this;
         }

         public Package.Track.Builder setPageViews(int index, Package.PageView.Builder builderForValue) {
            this.copyOnWrite();
            ((Package.Track)this.instance).setPageViews(index, builderForValue.build());
            return this;
         }

         public Package.Track.Builder addPageViews(Package.PageView value) {
            this.copyOnWrite();
            ((Package.Track)this.instance).addPageViews(value);
            return this;
         }

         public Package.Track.Builder addPageViews(int index, Package.PageView value) {
            this.copyOnWrite();
            ((Package.Track)this.instance).addPageViews(index, value);
            return this;
         }

         public Package.Track.Builder addPageViews(Package.PageView.Builder builderForValue) {
            this.copyOnWrite();
            ((Package.Track)this.instance).addPageViews(builderForValue.build());
            return this;
         }

         public Package.Track.Builder addPageViews(int index, Package.PageView.Builder builderForValue) {
            this.copyOnWrite();
            ((Package.Track)this.instance).addPageViews(index, builderForValue.build());
            return this;
         }

         public Package.Track.Builder addAllPageViews(Iterable<? extends Package.PageView> values) {
            this.copyOnWrite();
            ((Package.Track)this.instance).addAllPageViews(values);
            return this;
         }

         public Package.Track.Builder clearPageViews() {
            this.copyOnWrite();
            ((Package.Track)this.instance).clearPageViews();
            return this;
         }

         public Package.Track.Builder removePageViews(int index) {
            this.copyOnWrite();
            ((Package.Track)this.instance).removePageViews(index);
            return this;
         }

         public boolean hasTypeConnection() {
            return this.instance.hasTypeConnection();
         }

         public String getTypeConnection() {
            return this.instance.getTypeConnection();
         }

         public ByteString getTypeConnectionBytes() {
            return this.instance.getTypeConnectionBytes();
         }

         public Package.Track.Builder setTypeConnection(String value) {
            this.copyOnWrite();
            ((Package.Track)this.instance).setTypeConnection(value);
            return this;
         }

         public Package.Track.Builder clearTypeConnection() {
            this.copyOnWrite();
            ((Package.Track)this.instance).clearTypeConnection();
            return this;
         }

         public Package.Track.Builder setTypeConnectionBytes(ByteString value) {
            this.copyOnWrite();
            ((Package.Track)this.instance).setTypeConnectionBytes(value);
            return this;
         }
      }
   }

   public interface PageViewOrBuilder extends MessageLiteOrBuilder {
      boolean hasActivity();

      String getActivity();

      ByteString getActivityBytes();

      boolean hasDateTime();

      long getDateTime();

      boolean hasTitlePage();

      String getTitlePage();

      ByteString getTitlePageBytes();

      boolean hasCallPage();

      String getCallPage();

      ByteString getCallPageBytes();
   }

   public static final class PageView extends GeneratedMessageLite<Package.PageView, Package.PageView.Builder> implements Package.PageViewOrBuilder {
      private int bitField0_;
      public static final int ACTIVITY_FIELD_NUMBER = 1;
      private String activity_ = "";
      public static final int DATETIME_FIELD_NUMBER = 2;
      private long dateTime_;
      public static final int TITLEPAGE_FIELD_NUMBER = 3;
      private String titlePage_ = "";
      public static final int CALLPAGE_FIELD_NUMBER = 4;
      private String callPage_ = "";
      private byte memoizedIsInitialized = (byte)2;
      private static final Package.PageView DEFAULT_INSTANCE = new Package.PageView();
      private static volatile Parser<Package.PageView> PARSER;

      private PageView() {
      }

      public boolean hasActivity() {
         return (this.bitField0_ & 1) != 0;
      }

      public String getActivity() {
         return this.activity_;
      }

      public ByteString getActivityBytes() {
         return ByteString.copyFromUtf8(this.activity_);
      }

      private void setActivity(String value) {
         if(value == null) {
            throw new NullPointerException();
         } else {
            this.bitField0_ |= 1;
            this.activity_ = value;
         }
      }

      private void clearActivity() {
         this.bitField0_ &= -2;
         this.activity_ = getDefaultInstance().getActivity();
      }

      private void setActivityBytes(ByteString value) {
         this.activity_ = value.toStringUtf8();
         this.bitField0_ |= 1;
      }

      public boolean hasDateTime() {
         return (this.bitField0_ & 2) != 0;
      }

      public long getDateTime() {
         return this.dateTime_;
      }

      private void setDateTime(long value) {
         this.bitField0_ |= 2;
         this.dateTime_ = value;
      }

      private void clearDateTime() {
         this.bitField0_ &= -3;
         this.dateTime_ = 0L;
      }

      public boolean hasTitlePage() {
         return (this.bitField0_ & 4) != 0;
      }

      public String getTitlePage() {
         return this.titlePage_;
      }

      public ByteString getTitlePageBytes() {
         return ByteString.copyFromUtf8(this.titlePage_);
      }

      private void setTitlePage(String value) {
         if(value == null) {
            throw new NullPointerException();
         } else {
            this.bitField0_ |= 4;
            this.titlePage_ = value;
         }
      }

      private void clearTitlePage() {
         this.bitField0_ &= -5;
         this.titlePage_ = getDefaultInstance().getTitlePage();
      }

      private void setTitlePageBytes(ByteString value) {
         this.titlePage_ = value.toStringUtf8();
         this.bitField0_ |= 4;
      }

      public boolean hasCallPage() {
         return (this.bitField0_ & 8) != 0;
      }

      public String getCallPage() {
         return this.callPage_;
      }

      public ByteString getCallPageBytes() {
         return ByteString.copyFromUtf8(this.callPage_);
      }

      private void setCallPage(String value) {
         if(value == null) {
            throw new NullPointerException();
         } else {
            this.bitField0_ |= 8;
            this.callPage_ = value;
         }
      }

      private void clearCallPage() {
         this.bitField0_ &= -9;
         this.callPage_ = getDefaultInstance().getCallPage();
      }

      private void setCallPageBytes(ByteString value) {
         this.callPage_ = value.toStringUtf8();
         this.bitField0_ |= 8;
      }

      public static Package.PageView parseFrom(ByteBuffer data) throws InvalidProtocolBufferException {
         return parseFrom(DEFAULT_INSTANCE, data);
      }

      public static Package.PageView parseFrom(ByteBuffer data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
         return parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
      }

      public static Package.PageView parseFrom(ByteString data) throws InvalidProtocolBufferException {
         return parseFrom(DEFAULT_INSTANCE, data);
      }

      public static Package.PageView parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
         return parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
      }

      public static Package.PageView parseFrom(byte[] data) throws InvalidProtocolBufferException {
         return parseFrom(DEFAULT_INSTANCE, data);
      }

      public static Package.PageView parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
         return parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
      }

      public static Package.PageView parseFrom(InputStream input) throws IOException {
         return parseFrom(DEFAULT_INSTANCE, input);
      }

      public static Package.PageView parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
         return parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
      }

      public static Package.PageView parseDelimitedFrom(InputStream input) throws IOException {
         return parseDelimitedFrom(DEFAULT_INSTANCE, input);
      }

      public static Package.PageView parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
         return parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
      }

      public static Package.PageView parseFrom(CodedInputStream input) throws IOException {
         return parseFrom(DEFAULT_INSTANCE, input);
      }

      public static Package.PageView parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
         return parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
      }

      public static Package.PageView.Builder newBuilder() {
         return (Package.PageView.Builder)DEFAULT_INSTANCE.createBuilder();
      }

      public static Package.PageView.Builder newBuilder(Package.PageView prototype) {
         return (Package.PageView.Builder)DEFAULT_INSTANCE.createBuilder(prototype);
      }

      protected final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke method, Object arg0, Object arg1) {
         switch(method) {
         case NEW_MUTABLE_INSTANCE:
            return new Package.PageView();
         case NEW_BUILDER:
            return new Package.PageView.Builder();
         case BUILD_MESSAGE_INFO:
            Object[] objects = new Object[]{"bitField0_", "activity_", "dateTime_", "titlePage_", "callPage_"};
            String info = "\u0001\u0004\0\u0001\u0001\u0004\u0004\0\0\u0003\u0001\u1508\0\u0002\u1503\u0001\u0003\u1508\u0002\u0004\u1008\u0003";
            return newMessageInfo(DEFAULT_INSTANCE, info, objects);
         case GET_DEFAULT_INSTANCE:
            return DEFAULT_INSTANCE;
         case GET_PARSER:
            Parser<Package.PageView> tmp = PARSER;
            if(tmp == null) {
               synchronized(Package.PageView.class) {
                  tmp = PARSER;
                  if(tmp == null) {
                     tmp = new DefaultInstanceBasedParser<Package.PageView>(DEFAULT_INSTANCE);
                     PARSER = tmp;
                  }
               }
            }

            return tmp;
         case GET_MEMOIZED_IS_INITIALIZED:
            return Byte.valueOf(this.memoizedIsInitialized);
         case SET_MEMOIZED_IS_INITIALIZED:
            this.memoizedIsInitialized = (byte)(arg0 == null?0:1);
            return null;
         default:
            throw new UnsupportedOperationException();
         }
      }

      public static Package.PageView getDefaultInstance() {
         return DEFAULT_INSTANCE;
      }

      public static Parser<Package.PageView> parser() {
         return DEFAULT_INSTANCE.getParserForType();
      }

      static {
         GeneratedMessageLite.registerDefaultInstance(Package.PageView.class, DEFAULT_INSTANCE);
      }

      public static final class Builder extends com.google.protobuf.GeneratedMessageLite.Builder<Package.PageView, Package.PageView.Builder> implements Package.PageViewOrBuilder {
         private Builder() {
            super(Package.PageView.DEFAULT_INSTANCE);
         }

         public boolean hasActivity() {
            return this.instance.hasActivity();
         }

         public String getActivity() {
            return this.instance.getActivity();
         }

         public ByteString getActivityBytes() {
            return this.instance.getActivityBytes();
         }

         public Package.PageView.Builder setActivity(String value) {
            this.copyOnWrite();
            ((Package.PageView)this.instance).setActivity(value);
            return this;
         }

         public Package.PageView.Builder clearActivity() {
            this.copyOnWrite();
            ((Package.PageView)this.instance).clearActivity();
            return this;
         }

         public Package.PageView.Builder setActivityBytes(ByteString value) {
            this.copyOnWrite();
            ((Package.PageView)this.instance).setActivityBytes(value);
            return this;
         }

         public boolean hasDateTime() {
            return this.instance.hasDateTime();
         }

         public long getDateTime() {
            return this.instance.getDateTime();
         }

         public Package.PageView.Builder setDateTime(long value) {
            this.copyOnWrite();
            ((Package.PageView)this.instance).setDateTime(value);
            return this;
         }

         public Package.PageView.Builder clearDateTime() {
            this.copyOnWrite();
            ((Package.PageView)this.instance).clearDateTime();
            return this;
         }

         public boolean hasTitlePage() {
            return this.instance.hasTitlePage();
         }

         public String getTitlePage() {
            return this.instance.getTitlePage();
         }

         public ByteString getTitlePageBytes() {
            return this.instance.getTitlePageBytes();
         }

         public Package.PageView.Builder setTitlePage(String value) {
            this.copyOnWrite();
            ((Package.PageView)this.instance).setTitlePage(value);
            return this;
         }

         public Package.PageView.Builder clearTitlePage() {
            this.copyOnWrite();
            ((Package.PageView)this.instance).clearTitlePage();
            return this;
         }

         public Package.PageView.Builder setTitlePageBytes(ByteString value) {
            this.copyOnWrite();
            ((Package.PageView)this.instance).setTitlePageBytes(value);
            return this;
         }

         public boolean hasCallPage() {
            return this.instance.hasCallPage();
         }

         public String getCallPage() {
            return this.instance.getCallPage();
         }

         public ByteString getCallPageBytes() {
            return this.instance.getCallPageBytes();
         }

         public Package.PageView.Builder setCallPage(String value) {
            this.copyOnWrite();
            ((Package.PageView)this.instance).setCallPage(value);
            return this;
         }

         public Package.PageView.Builder clearCallPage() {
            this.copyOnWrite();
            ((Package.PageView)this.instance).clearCallPage();
            return this;
         }

         public Package.PageView.Builder setCallPageBytes(ByteString value) {
            this.copyOnWrite();
            ((Package.PageView)this.instance).setCallPageBytes(value);
            return this;
         }
      }
   }
}
