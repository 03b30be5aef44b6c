#!/usr/bin/env bash
# Build step (Maven generate-sources): unpacks the AARs that Maven fetched into target/aar,
# puts their classes on the class path, and links the app's and the libraries' resources with
# Debian's aapt into R classes and the resource package that Robolectric loads.
set -euo pipefail
cd "$(dirname "$0")/.."
T=target
FW=/usr/share/android-framework-res/framework-res.apk
mkdir -p $T/classes $T/test-classes/com/android/tools $T/generated-sources/r $T/lib-res
res_args=() packages=()
for aar in $T/aar-files/*.aar; do
  dir=$T/aar/$(basename "$aar" .aar)
  [ -d "$dir" ] || { mkdir -p "$dir"; unzip -qo "$aar" -d "$dir"; }
done
for dir in $T/aar/*/; do
  name=$(basename "$dir")
  dest=$T/classes
  [[ $name == monitor* ]] && dest=$T/test-classes
  if [ ! -e "$dir/.unpacked" ]; then
    [ -f "$dir/classes.jar" ] && unzip -qo "$dir/classes.jar" -d "$dest" -x 'META-INF/*'
    for jar in "$dir"/libs/*.jar; do [ -f "$jar" ] && unzip -qo "$jar" -d "$dest" -x 'META-INF/*'; done
    if [ -d "$dir/res" ]; then
      for values in "$dir"/res/values*/values*.xml; do
        [ -f "$values" ] || continue
        # aapt v1 refuses formats on framework attributes and <id name=.../> items.
        sed -i -E -e 's/<attr format="[a-z|]+" name="android:/<attr name="android:/g' \
                  -e 's/<id name="([^"]+)"\s*\/>/<item type="id" name="\1"\/>/g' "$values"
      done
    fi
    touch "$dir/.unpacked"
  fi
  if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then
    res_args+=(-S "$dir/res")
    packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)")
  fi
done
extra=$(IFS=:; echo "${packages[*]}")
aapt package -f -m --auto-add-overlay --no-version-vectors \
  -J $T/generated-sources/r -M src/main/AndroidManifest.xml -S src/main/res "${res_args[@]}" \
  -A src/main/assets -I "$FW" -F $T/resources.ap_ --extra-packages "$extra"
cat > $T/test-classes/com/android/tools/test_config.properties <<PROPS
android_resource_apk=$PWD/$T/resources.ap_
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_custom_package=com.seke.audio
PROPS
