#!/usr/bin/env bash
# Makes the keys and certificates of the order payment signing (not committed) in keys/, with
# keytool: ccmp.jks + ccmp.cer, the program's own (payment.keystore.path, payment.cer.path), and
# unionpay.jks + unionpay.cer, the payment platform's (payment.cer.unionpay; its stand-in
# stubs/PaymentPlatformStub.java signs with unionpay.jks). RSA 1024: a Base64 signature must fit the
# 256 characters of a file's signature line. Keeps keys that exist. Run from the project's root.
set -euo pipefail
mkdir -p keys
for name in ccmp unionpay; do
  [ -f keys/$name.jks ] && continue
  keytool -genkeypair -keystore keys/$name.jks -storetype JKS -storepass storepass123 \
    -alias payment -keypass keypass123 -keyalg RSA -keysize 1024 -validity 3650 \
    -dname "CN=$name, O=CCMP" 2>/dev/null
  keytool -exportcert -keystore keys/$name.jks -storepass storepass123 -alias payment \
    -file keys/$name.cer 2>/dev/null
done
echo "keys in keys/"
