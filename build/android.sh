#!/usr/bin/env bash
# The Android part of the Maven build (run by exec-maven-plugin in generate-sources):
# unpacks the AARs that Maven copied to target/aar, puts their classes on the class path,
# links the app's and the libraries' resources with aapt into R classes and target/resources.ap_,
# compiles native-lib for this machine and writes Robolectric's test_config.properties.
set -euo pipefail
cd "$(dirname "$0")/.."
T=target
FRAMEWORK=/usr/share/android-framework-res/framework-res.apk
JAVA_HOME=${JAVA_HOME:-$(dirname "$(dirname "$(readlink -f "$(command -v javac)")")")}

unpack() { # AAR, folder for its classes
  local dir=$T/aar/unpacked/$(basename "$1" .aar)
  rm -rf "$dir" && mkdir -p "$dir" && unzip -q -o "$1" -d "$dir"
  for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
    [ -f "$jar" ] && unzip -qq -o "$jar" -d "$2"
  done
  UNPACKED=$dir
}

mkdir -p $T/classes $T/test-classes/com/android/tools $T/generated-sources/r $T/native
res_args=() packages=()
for aar in $T/aar/main/*.aar; do
  unpack "$aar" $T/classes
  # aapt v1 does not read <id name="x"/>
  [ -f "$UNPACKED/res/values/values.xml" ] && sed -i -E 's#<id name="([^"]*)"\s*/>#<item type="id" name="\1"/>#g' "$UNPACKED/res/values/values.xml"
  if [ -n "$(ls -A "$UNPACKED/res" 2>/dev/null)" ]; then
    res_args+=(-S "$UNPACKED/res")
    packages+=("$(sed -n -E 's/.*package="([^"]*)".*/\1/p' "$UNPACKED/AndroidManifest.xml" | head -n 1)")
  fi
done
# AARs that only the tests use (Robolectric's androidx.test)
for aar in $T/aar/all/*.aar; do
  [ -f "$T/aar/main/$(basename "$aar")" ] || unpack "$aar" $T/test-classes
done

aapt package -f -m --auto-add-overlay --non-constant-id -J $T/generated-sources/r \
  -M src/main/AndroidManifest.xml -S src/main/res "${res_args[@]}" -I $FRAMEWORK \
  --extra-packages "$(IFS=:; echo "${packages[*]}")" -F $T/resources.ap_

g++ -shared -fPIC -O2 -I"$JAVA_HOME/include" -I"$JAVA_HOME/include/linux" \
  src/main/cpp/native-lib.cpp -o $T/native/libnative-lib.so

cat > $T/test-classes/com/android/tools/test_config.properties <<PROPS
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_resource_apk=$PWD/$T/resources.ap_
android_merged_assets=$PWD/src/main/assets
PROPS
