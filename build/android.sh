#!/usr/bin/env bash
# Run by Maven in generate-sources, after the AARs are copied to target/aars/<scope>/:
# unpacks their classes onto the class paths, makes R with aapt for the app and every AAR with
# resources, packs the resources and assets into target/resources.ap_, and tells Robolectric where
# the manifest and that apk are.
set -euo pipefail
cd "$(dirname "$0")/.."
t=$PWD/target
framework=/usr/share/android-framework-res/framework-res.apk
res=() packages=()
rm -rf "$t/aar" && mkdir -p "$t/aar" "$t/classes" "$t/test-classes/com/android/tools" "$t/generated-sources/r"
for aar in "$t"/aars/*/*.aar; do
  scope=$(basename "$(dirname "$aar")") dir=$t/aar/$(basename "$aar" .aar)
  unzip -qo "$aar" -d "$dir"
  classes=$t/classes
  [[ $scope == test ]] && classes=$t/test-classes
  [[ -f $dir/classes.jar ]] && unzip -qo "$dir/classes.jar" -x 'META-INF/*' -d "$classes"
  [[ -d $dir/res ]] && res+=(-S "$dir/res")
  [[ -s $dir/R.txt ]] && packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml")")
done
extra=$(IFS=:; echo "${packages[*]}")
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res "${res[@]}" \
  -A src/main/assets -I "$framework" --extra-packages "$extra" \
  -J "$t/generated-sources/r" -F "$t/resources.ap_"
cat > "$t/test-classes/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_resource_apk=$t/resources.ap_
android_custom_package=stickers.chatting.messenger
PROPS
