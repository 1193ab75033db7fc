#!/usr/bin/env bash
# Run by Maven in generate-sources. Unpacks the AndroidX AARs that Maven copied to target/aar (main
# and test), puts their classes on the class paths, links the app's and their resources with
# Debian's aapt into R classes and target/resources.ap_, and tells Robolectric where those are.
set -euo pipefail
cd "$(dirname "$0")/.."
T=$PWD/target
res=() packages=()
for kind in main test; do
    classes=$T/classes
    [ "$kind" = test ] && classes=$T/test-classes
    mkdir -p "$classes"
    for aar in "$T/aar/$kind"/*.aar; do
        x=$T/aar-x/$(basename "$aar" .aar)
        rm -rf "$x" && mkdir -p "$x" && unzip -qo "$aar" -d "$x"
        [ -f "$x/classes.jar" ] && unzip -qo "$x/classes.jar" -d "$classes"
        if [ "$kind" = main ] && [ -d "$x/res" ]; then
            # aapt v1 rejects the shorthand <id name="..."/> that some AARs use.
            find "$x/res" -name '*.xml' -exec sed -i 's|<id name=\("[^"]*"\) */>|<item type="id" name=\1/>|g' {} +
            res+=(-S "$x/res")
            packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$x/AndroidManifest.xml" | head -n 1)")
        fi
    done
done
mkdir -p "$T/generated-sources/r"
aapt package -f -m --auto-add-overlay --no-version-vectors -M src/main/AndroidManifest.xml \
    -I /usr/share/android-framework-res/framework-res.apk -S src/main/res "${res[@]}" \
    --extra-packages "$(IFS=:; echo "${packages[*]}")" -J "$T/generated-sources/r" -F "$T/resources.ap_"
mkdir -p "$T/test-classes/com/android/tools"
cat > "$T/test-classes/com/android/tools/test_config.properties" <<END
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_resource_apk=$T/resources.ap_
android_custom_package=tool.saxvideoplayer.popupvideo
END
