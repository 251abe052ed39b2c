#!/usr/bin/env bash
# Unpacks the AARs that Maven copied into target/aars (classes onto the class paths, res for aapt),
# makes R with Debian's aapt, Robolectric's test_config.properties, and the TLS key the stubs serve.
set -euo pipefail
FRAMEWORK_RES=$1
cd "$(dirname "$0")/.."
T=${2:-$PWD/target}
mkdir -p $T/classes $T/test-classes $T/generated-sources/r $T/aar-res $T/test-classes/com/android/tools
for scope in main test; do
  dest=$T/classes; [ $scope = test ] && dest=$T/test-classes
  for aar in $T/aars/$scope/*.aar; do
    [ -e "$aar" ] || continue
    name=$(basename "$aar" .aar)
    [ $scope = test ] && [ -f "$T/aars/main/$name.aar" ] && continue
    x=$T/aar-exploded/$name
    if [ ! -d "$x" ] || [ "$aar" -nt "$x" ]; then
      rm -rf "$x"; mkdir -p "$x"; unzip -qo "$aar" -d "$x"
      [ -f "$x/classes.jar" ] && unzip -qo "$x/classes.jar" -d "$dest" -x "META-INF/*" 2>/dev/null || true
      for j in "$x"/libs/*.jar; do [ -e "$j" ] && unzip -qo "$j" -d "$dest" -x 'META-INF/*'; done
    fi
  done
done
# Library res for aapt: the support and Play services AARs of the main scope (none of androidx).
res_args=(); pkgs=()
for x in $T/aar-exploded/*; do
  name=$(basename "$x")
  [ -f "$T/aars/main/$name.aar" ] || continue
  [ -d "$x/res" ] && [ -n "$(ls -A "$x/res")" ] || continue
  pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$x/AndroidManifest.xml" | head -1)
  res_args+=(-S "$x/res"); pkgs+=("$pkg")
done
extra=$(IFS=:; echo "${pkgs[*]}")
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res "${res_args[@]}" \
  -I "$FRAMEWORK_RES" -J $T/generated-sources/r --extra-packages "$extra" -F $T/app.ap_
cat > $T/test-classes/com/android/tools/test_config.properties <<P
android_resource_apk=$T/app.ap_
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_custom_package=com.jalsatix.mypspl
P
# The stubs' host names for the JVM: this machine, on a loopback address of this build directory's
# own, so that builds in other directories can run their servers at the same time.
ip=127.0.0.1
[ "$T" = "$PWD/target" ] || ip=127.0.0.$(( $(echo "$T" | cksum | cut -d' ' -f1) % 200 + 20 ))
sed "s/^127\.0\.0\.1 /$ip /" stubs/hosts > $T/hosts
# The https hosts the stubs answer for need a certificate the JVM trusts.
if [ ! -f $T/stub-tls/trust.p12 ]; then
  mkdir -p $T/stub-tls
  keytool -genkeypair -keystore $T/stub-tls/server.p12 -storetype PKCS12 -storepass changeit -alias stub \
    -keyalg RSA -keysize 2048 -validity 3650 -dname CN=stg.backend-host.example \
    -ext SAN=dns:stg.backend-host.example,dns:backend.example,dns:maps.googleapis.com,dns:worldtimeapi.org >/dev/null 2>&1
  keytool -exportcert -keystore $T/stub-tls/server.p12 -storepass changeit -alias stub -file $T/stub-tls/stub.cer >/dev/null 2>&1
  keytool -importcert -noprompt -keystore $T/stub-tls/trust.p12 -storetype PKCS12 -storepass changeit -alias stub \
    -file $T/stub-tls/stub.cer >/dev/null 2>&1
fi
