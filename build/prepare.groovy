// Runs at initialize: (1) turns each resolved AAR into jar artifacts (classes.jar, libs/*.jar) and
// keeps its res/ for aapt; (2) packages the app's and the AARs' resources with aapt into the .ap_
// that Robolectric reads, and the R classes of the AARs and com.app.ccp; (3) copies the sources
// that build/sources.txt lists (all when that file is absent) into target/sel; (4) writes
// Robolectric's test_config.properties.
import org.apache.maven.artifact.DefaultArtifact
import org.apache.maven.artifact.handler.DefaultArtifactHandler
import java.util.zip.ZipFile

def base = project.basedir
def target = new File(project.build.directory)
def unzip = { File zip, File dest ->
    def z = new ZipFile(zip)
    z.entries().each { e ->
        def f = new File(dest, e.name)
        if (e.directory) { f.mkdirs() } else { f.parentFile.mkdirs(); f.withOutputStream { it << z.getInputStream(e) } }
    }
    z.close()
}

// (1) AARs
def jarHandler = new DefaultArtifactHandler('jar')
jarHandler.addedToClasspath = true
def artifacts = new LinkedHashSet()
def resDirs = []
def packages = ['com.app.ccp'] as LinkedHashSet
project.artifacts.each { a ->
    if (a.type != 'aar') { artifacts << a; return }
    def dir = new File(target, "aars/${a.groupId}_${a.artifactId}_${a.version}")
    if (!dir.exists()) {
        unzip(a.file, dir)
        // Debian's aapt knows neither <id name=...> nor android:lStar (API 31)
        dir.eachFileRecurse { f ->
            if (f.name.endsWith('.xml') && f.path.contains('/res/')) {
                def t = f.text
                def u = t.replaceAll(/<id name=/, '<item type="id" name=')
                        .replaceAll(/(?s)<item name="android:lStar">[^<]*<\/item>/, '')
                        .replaceAll(/android:lStar="[^"]*"/, '')
                        .replaceAll(/<attr name="android:lStar"\s*\/>/, '')
                if (u != t) f.text = u
            }
        }
    }
    def jars = []
    if (new File(dir, 'classes.jar').exists()) jars << new File(dir, 'classes.jar')
    new File(dir, 'libs').listFiles()?.findAll { it.name.endsWith('.jar') }?.each { jars << it }
    jars.eachWithIndex { jar, i ->
        def j = new DefaultArtifact(a.groupId, a.artifactId, a.version, a.scope, 'jar', i ? "lib$i" : null, jarHandler)
        j.file = jar
        artifacts << j
    }
    def res = new File(dir, 'res')
    if (res.exists() && res.list().length) {
        resDirs << res
        def pkg = (new File(dir, 'AndroidManifest.xml').text =~ /package="([^"]+)"/)
        if (pkg) packages << pkg[0][1]
    }
}
project.setResolvedArtifacts(artifacts)

// (2) aapt
def rDir = new File(target, 'generated-sources/r')
def apk = new File(target, 'app.ap_')
def manifest = new File(base, 'src/main/AndroidManifest.xml')
def stamp = new File(target, 'aapt.stamp')
def newest = ([manifest] + (new File(base, 'src/main/res').listFiles() as List)).collect { d ->
    def m = d.lastModified(); if (d.directory) d.eachFileRecurse { m = Math.max(m, it.lastModified()) }; m }.max()
if (!stamp.exists() || stamp.lastModified() < newest) {
    rDir.deleteDir(); rDir.mkdirs()
    def cmd = ['aapt', 'package', '-f', '-m', '--auto-add-overlay', '--no-version-vectors', '-M', manifest.path,
               '-S', new File(base, 'src/main/res').path]
    resDirs.each { cmd += ['-S', it.path] }
    cmd += ['-I', project.properties['framework.res'], '-F', apk.path, '-J', rDir.path,
            '--extra-packages', packages.join(':')]
    def p = cmd.execute()
    def err = new StringBuffer()
    p.consumeProcessErrorStream(err)
    p.inputStream.text
    if (p.waitFor() != 0) throw new RuntimeException("aapt failed:\n" + err)
    // the committed src/main/java/com/app/audio/R.java is the app's R
    new File(rDir, 'com/app/audio/R.java').delete()
    stamp.text = new Date().toString()
}

// (3) the compiled source set
def list = new File(base, 'build/sources.txt')
def wanted = list.exists() ? list.readLines()*.trim().findAll { it && !it.startsWith('#') } : null
def sel = new File(target, 'sel')
sel.deleteDir()
[['src/main/java', 'main'], ['src/main/hilt', 'hilt']].each { src, name ->
    def root = new File(base, src)
    if (!root.exists()) return
    root.eachFileRecurse { f ->
        if (f.directory) return
        def rel = root.toPath().relativize(f.toPath()).toString()
        if (wanted != null && !wanted.any { w -> rel == w || rel.startsWith(w.endsWith('/') ? w : w + '/') }) return
        def copy = { String to -> def o = new File(sel, to + '/' + rel); o.parentFile.mkdirs(); o.bytes = f.bytes }
        copy(name)
        // kapt crashes on the ComposableSingletons files; they carry no annotations
        if (name == 'main' && !f.name.startsWith('ComposableSingletons')) copy('kapt')
    }
}
new File(sel, 'kapt').mkdirs()
// kapt would also read the project's own roots; javac's roots are set after kapt
project.compileSourceRoots.clear()
project.testCompileSourceRoots.clear()
project.addTestCompileSourceRoot(new File(base, 'stubs/server/src').path)

// (4) Robolectric reads the binary resources from here
def cfg = new File(target, 'test-classes/com/android/tools/test_config.properties')
cfg.parentFile.mkdirs()
cfg.text = "android_merged_manifest=${manifest.path}\nandroid_resource_apk=${apk.path}\nandroid_custom_package=com.app.audio\n"
